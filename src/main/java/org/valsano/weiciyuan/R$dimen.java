package org.valsano.weiciyuan;

/**
 * Dimension IDs, type byte 06. Values must match the resource table, not the declaration order.
 */
public final class R$dimen {
	public static final int header_footer_internal_padding = 0x7f06000c;
	public static final int header_footer_left_right_padding = 0x7f06000a;
	public static final int header_footer_top_bottom_padding = 0x7f06000b;
	public static final int indicator_corner_radius = 0x7f060008;
	public static final int indicator_internal_padding = 0x7f060009;

	public static final int indicator_right_padding = 0x7f060007;
}
