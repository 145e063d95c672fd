/*
 * One integer id constant, named after the SwipeBackLayout style.
 */
package com.pridevel;

public final class StyleIds {
    public static final int SwipeBackLayout = 2131230727;
}
