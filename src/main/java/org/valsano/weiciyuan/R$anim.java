package org.valsano.weiciyuan;

/**
 * Animation IDs, type byte 04. As static final ints they are inlined into callers, so changing one
 * needs every user recompiled.
 */
public final class R$anim {
	public static final int account_delete_slide_out_right = 0x7f040000;
	public static final int alphain = 0x7f040001;
	public static final int alphaout = 0x7f040002;
	public static final int cycle_7 = 0x7f040003;
	public static final int refresh = 0x7f040006;
	public static final int shake = 0x7f040007;
	public static final int slide_in_left = 0x7f040008;
	public static final int slide_in_right = 0x7f040009;
	public static final int slide_in_up = 0x7f04000a;
	public static final int slide_out_down = 0x7f04000b;
	public static final int slide_out_left = 0x7f04000c;
	public static final int slide_out_right = 0x7f04000d;
	public static final int stay = 0x7f04000e;
	public static final int timeline_pic_fade_in = 0x7f04000f;
	public static final int timeline_pic_fade_out = 0x7f040010;
}
