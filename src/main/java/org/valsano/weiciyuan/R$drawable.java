package org.valsano.weiciyuan;

/**
 * Drawable IDs, type byte 02, as in ic_launcher 0x7f02001b.
 */
public final class R$drawable {
	public static final int ic_launcher = 0x7f02001b;
	public static final int refresh_black = 0x7f020028;

}
