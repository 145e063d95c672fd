/*
 * Two integer id constants, one per named layout, as plain ints.
 */
package com.pridevel;

public final class LayoutIds {
    public static final int base_status = 2130903061;
    public static final int swipeback_layout = 2130903084;
}
