/*
 * Groups custom view attributes. Each int[] holds the attribute resource ids for one view, and
 * each int constant with that prefix is a position in that array. Checked array by array, every
 * position from 0 to length minus one has exactly one constant, with no gaps or repeats.
 */
package com.bellator.ddesan;

public final class StyleableAttrs {
  /**
   * The constants follow name order, not array order: isAllVisible is 1 and visibleItems is 0,
   * while isCyclic at 8 is the ninth and last id. Moving or adding an id means renumbering the
   * matching constants.
   */
  public static final int[] AbstractWheelView = { 0x7f01003d, 0x7f01003e, 0x7f01003f, 0x7f010040, 0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044, 0x7f010045 };
  public static final int AbstractWheelView_isAllVisible = 1;
  public static final int AbstractWheelView_isCyclic = 8;
  public static final int AbstractWheelView_itemOffsetPercent = 2;
  public static final int AbstractWheelView_itemsDimmedAlpha = 7;
  public static final int AbstractWheelView_itemsPadding = 3;
  public static final int AbstractWheelView_selectionDivider = 6;
  public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
  public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
  public static final int AbstractWheelView_visibleItems = 0;
  public static final int[] EnhencedEditText = { 0x7f010032, 0x7f010033 };
  public static final int EnhencedEditText_editable = 1;
  public static final int EnhencedEditText_max_length = 0;
  /**
   * The eight ids take indices 0 to 7. ptrAdapterViewBackground reads slot 0 and ptrOverScroll
   * reads slot 7.
   */
  public static final int[] PullToRefreshListView = { 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031 };
  public static final int PullToRefreshListView_ptrAdapterViewBackground = 0;
  public static final int PullToRefreshListView_ptrDrawable = 6;
  public static final int PullToRefreshListView_ptrHeaderBackground = 1;
  public static final int PullToRefreshListView_ptrHeaderSubTextColor = 3;
  public static final int PullToRefreshListView_ptrHeaderTextColor = 2;
  public static final int PullToRefreshListView_ptrMode = 4;
  public static final int PullToRefreshListView_ptrOverScroll = 7;
  public static final int PullToRefreshListView_ptrShowIndicator = 5;
  public static final int[] RoundImageView = { 0x7f010034 };
  public static final int RoundImageView_radius = 0;
  /**
   * The five ids take indices 0 to 4: edge_size is 0, edge_flag is 1 and the three shadow
   * constants are 2 to 4.
   */
  public static final int[] SwipeBackLayout = { 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038, 0x7f010039 };
  public static final int SwipeBackLayout_edge_flag = 1;
  public static final int SwipeBackLayout_edge_size = 0;
  public static final int SwipeBackLayout_shadow_bottom = 4;
  public static final int SwipeBackLayout_shadow_left = 2;
  public static final int SwipeBackLayout_shadow_right = 3;
  public static final int[] Topbar = { 0x7f01003b, 0x7f01003c };
  public static final int Topbar_topbar_image = 1;
  public static final int Topbar_topbar_title = 0;
  public static final int[] WheelHorizontalView = { 0x7f010047 };
  public static final int WheelHorizontalView_selectionDividerWidth = 0;
  public static final int[] WheelVerticalView = { 0x7f010046 };
  public static final int WheelVerticalView_selectionDividerHeight = 0;
  public static final int[] drop_down_list_attr = { 0x7f010000, 0x7f010001, 0x7f010002 };
  public static final int drop_down_list_attr_isAutoLoadOnBottom = 2;
  public static final int drop_down_list_attr_isDropDownStyle = 0;
  public static final int drop_down_list_attr_isOnBottomStyle = 1;
  }
