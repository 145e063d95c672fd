package org.valsano.weiciyuan;

/**
 * Style IDs, type byte 08. AppTheme is 0x7f080006.
 */
public final class R$style {

    /**
     * Application theme.
     */
    public static final int AppBaseTheme = 0x7f080005;

    /** Application theme. */
    public static final int AppTheme     = 0x7f080006;

}
