package org.valsano.weiciyuan;

/**
 * Attribute IDs, type byte 01. Each must equal the ID in the resource table, or theme and style
 * lookups find nothing. The order of declarations here does not matter.
 */
public final class R$attr {

    /**
     * The eight ptr attributes run from 0x7f01002a to 0x7f010031.
     * R$styleable.PullToRefreshListView lists them in the same ascending order, so renumbering one
     * means updating that array and its index constants together.
     */
    public static final int ptrAdapterViewBackground = 0x7f01002a;
    public static final int ptrHeaderBackground = 0x7f01002b;
    public static final int ptrHeaderTextColor = 0x7f01002c;
    public static final int ptrHeaderSubTextColor = 0x7f01002d;
    public static final int ptrMode = 0x7f01002e;

    public static final int ptrShowIndicator = 0x7f01002f;
    public static final int ptrDrawable = 0x7f010030;

    public static final int ptrOverScroll = 0x7f010031;

    /**
     * Values do not follow declaration order: edit is 0x7f010009 while account is 0x7f010003.
     */
    public static final int edit                            = 0x7f010009;
    public static final int fav_en                          = 0x7f01000a;
    public static final int fav_un                          = 0x7f01000b;
    public static final int search                          = 0x7f01000c;
    public static final int write_weibo                     = 0x7f01000d;
    public static final int account                         = 0x7f010003;
    public static final int account_management              = 0x7f010004;
    public static final int add                             = 0x7f010005;
    public static final int remove                          = 0x7f010006;
    public static final int comment                         = 0x7f010007;
    public static final int reply_to_comment                = 0x7f010008;
    public static final int at                              = 0x7f01000f;
    public static final int emoticon                        = 0x7f010010;

    public static final int topic                           = 0x7f010011;
    public static final int settings                        = 0x7f010012;
    public static final int picture                         = 0x7f010013;
    public static final int refresh                         = 0x7f010014;
    public static final int copy                            = 0x7f010015;
    public static final int repost                          = 0x7f010016;
    public static final int send                            = 0x7f010017;
    public static final int share                           = 0x7f010018;

    public static final int statusnewactivity_camera        = 0x7f010019;
    public static final int statusnewactivity_gps           = 0x7f01001a;
    public static final int statusnewactivity_send          = 0x7f01001b;
    public static final int statusnewactivity_pic           = 0x7f01001c;
    public static final int location_place                  = 0x7f01000e;

    public static final int location_map                    = 0x7f01001e;
    public static final int error                           = 0x7f01001d;
    public static final int timeline_repost_flag            = 0x7f01001f;
    public static final int timeline_comment_flag           = 0x7f010020;
    public static final int timeline_reply_flag             = 0x7f010021;

    public static final int save                            = 0x7f010022;
    public static final int clickable_flag                  = 0x7f010023;

    public static final int listview_item_background_selector              = 0x7f010024;

    public static final int listview_item_refresh_animation              = 0x7f010025;

    public static final int link_color              = 0x7f010026;

    public static final int line_drawable              = 0x7f010027;

    //background for  pic with parent border
    public static final int listview_pic_bg_border              = 0x7f010029;
    /**
     * listview_checked_color, 0x7f010028, sits just below listview_pic_bg_border, 0x7f010029.
     * Swapping the two numbers swaps which attribute each name reads.
     */
    public static final int listview_checked_color              = 0x7f010028;


}
