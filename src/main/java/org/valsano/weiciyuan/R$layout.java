package org.valsano.weiciyuan;

/**
 * Layout IDs, type byte 03, as in listview_layout 0x7f030024.
 */
public final class R$layout {
	public static final int listview_footer_layout = 0x7f030022;

	public static final int listview_header_layout = 0x7f030023;
    public static final int listview_layout = 0x7f030024;

    public static final int pull_to_refresh_header  = 0x7f030027;
    public static final int refresh_action_view  = 0x7f030028;

}
