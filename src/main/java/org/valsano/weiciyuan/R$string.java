package org.valsano.weiciyuan;

/**
 * String IDs, type byte 07. The pull_to_refresh labels run 0x7f070008 to 0x7f07000d, just before
 * empty at 0x7f07000e.
 */
public final class R$string {

    public static final int empty            = 0x7f07000e;
    public static final int refresh          = 0x7f07000f;
    public static final int refreshing       = 0x7f070010;
    public static final int loading          = 0x7f070011;

    public static final int pull_to_refresh_pull_label = 0x7f070008;

    public static final int pull_to_refresh_release_label = 0x7f070009;

    public static final int pull_to_refresh_refreshing_label = 0x7f07000a;

    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f07000b;

    public static final int pull_to_refresh_from_bottom_release_label = 0x7f07000c;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07000d;

}
