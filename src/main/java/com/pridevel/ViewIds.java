/*
 * Integer id constants for named views: two base_status ids, then five short-named ids in a
 * separate group.
 */
package com.pridevel;

public final class ViewIds {
    public static final int base_status = 2131296407;
    public static final int base_status_message = 2131296408;

    public static final int all = 2131296263;
    public static final int bottom = 2131296264;
    public static final int left = 2131296265;
    public static final int right = 2131296266;
    public static final int swipe = 2131296486;

}
