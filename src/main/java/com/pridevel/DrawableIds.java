/*
 * Integer id constants, one per named shadow drawable.
 */
package com.pridevel;

public final class DrawableIds {
    public static final int shadow_bottom = 2130837545;
    public static final int shadow_left = 2130837546;
    public static final int shadow_right = 2130837547;
}
