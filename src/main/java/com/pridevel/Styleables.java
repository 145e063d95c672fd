/*
 * Attribute-id arrays for three views, each paired with index constants that give an attribute's
 * position in its array.
 */
package com.pridevel;

public final class Styleables {
    public static final int EnhencedEditText_max_length = 0;
    public static final int EnhencedEditText_editable = 1;
    public static final int[] EnhencedEditText = new int[]{AttrIds.max_length, AttrIds.editable};
    
    public static final int RoundImageView_radius = 0;
    public static final int[] RoundImageView = new int[] {AttrIds.radius};
    
    /**
     * Each index equals its id's position in the array below; for example, shadow_left is 2 as the
     * third of five entries, and reordering either side breaks the pairing.
     */
    public static final int SwipeBackLayout_edge_size = 0;
    public static final int SwipeBackLayout_edge_flag = 1;
    public static final int SwipeBackLayout_shadow_left = 2;
    public static final int SwipeBackLayout_shadow_right = 3;
    public static final int SwipeBackLayout_shadow_bottom = 4;
    public static final int[] SwipeBackLayout = new int[] { AttrIds.edge_size, AttrIds.edge_flag, AttrIds.shadow_left, AttrIds.shadow_right, AttrIds.shadow_bottom };

}
