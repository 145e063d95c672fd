/*
 * Integer id constants, one per named attribute; Styleables builds its attribute arrays from them,
 * so changing a value changes those arrays' contents.
 */
package com.pridevel;

public final class AttrIds {
    public static final int max_length = 2130772018;
    public static final int editable = 2130772019;
    public static final int radius = 2130772020;
    public static final int edge_size = 2130772021;
    public static final int edge_flag = 2130772022;
    public static final int shadow_left = 2130772023;
    public static final int shadow_right = 2130772024;
    public static final int shadow_bottom = 2130772025;
    public static final int SwipeBackLayoutStyle = 2130772026;
}
