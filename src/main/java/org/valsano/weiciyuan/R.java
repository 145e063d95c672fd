package org.valsano.weiciyuan;

public final class R {
    /**
     * Animation IDs, type byte 04. As static final ints they are inlined into callers, so changing one
     * needs every user recompiled.
     */
    public static final class anim {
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

    /**
     * Attribute IDs, type byte 01. Each must equal the ID in the resource table, or theme and style
     * lookups find nothing. The order of declarations here does not matter.
     */
    public static final class attr {

        /**
         * The eight ptr attributes run from 0x7f01002a to 0x7f010031.
         * R.styleable.PullToRefreshListView lists them in the same ascending order, so renumbering one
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

    /**
     * Dimension IDs, type byte 06. Values must match the resource table, not the declaration order.
     */
    public static final class dimen {
        public static final int header_footer_internal_padding = 0x7f06000c;
        public static final int header_footer_left_right_padding = 0x7f06000a;
        public static final int header_footer_top_bottom_padding = 0x7f06000b;
        public static final int indicator_corner_radius = 0x7f060008;
        public static final int indicator_internal_padding = 0x7f060009;

        public static final int indicator_right_padding = 0x7f060007;
    }

    /**
     * Drawable IDs, type byte 02, as in ic_launcher 0x7f02001b.
     */
    public static final class drawable {
        public static final int ic_launcher = 0x7f02001b;
        public static final int refresh_black = 0x7f020028;

    }

    /**
     * View and item IDs, type byte 09.
     */
    public static final class id {

        public static final int listView    = 0x7f0900c3;


        public static final int imagelayout         = 0x7f0900d1;
        public static final int pull_to_refresh_image    = 0x7f0900d2;
        public static final int pull_to_refresh_text     = 0x7f0900d3;
        public static final int pull_to_refresh_sub_text = 0x7f0900d4;

        public static final int pullDownFromTop = 0x7f090005;
        public static final int pullUpFromBottom = 0x7f090006;


        public static final int both = 0x7f090003;

        /**
         * View Id for the Refresh Header text.
         */
        public static final int header_text = 0x7f0900c1;

        /**
         * View Id for the Progress Bar in the refresh header.
         */
        public static final int header_progress = 0x7f0900c0;

        public static final int listview_footer = 0x7f0900bf;
        public static final int refresh = 0x7f0900be;

        public static final int disabled = 0x7f090004;
        public static final int gridview = 0x7f090000;
        public static final int webview = 0x7f090001;
        public static final int scrollview = 0x7f090002;
        /**
         * Shares its name with R.string.empty but not its value, 0x7f0900c2 here against 0x7f07000e
         * there. Names need only be unique within one type.
         */
        public static final int empty   = 0x7f0900c2;
        public static final int progressbar   = 0x7f0900c4;
    }

    /**
     * Layout IDs, type byte 03, as in listview_layout 0x7f030024.
     */
    public static final class layout {
        public static final int listview_footer_layout = 0x7f030022;

        public static final int listview_header_layout = 0x7f030023;
        public static final int listview_layout = 0x7f030024;

        public static final int pull_to_refresh_header  = 0x7f030027;
        public static final int refresh_action_view  = 0x7f030028;

    }

    /**
     * String IDs, type byte 07. The pull_to_refresh labels run 0x7f070008 to 0x7f07000d, just before
     * empty at 0x7f07000e.
     */
    public static final class string {

        public static final int empty            = 0x7f07000e;
        public static final int refresh          = 0x7f07000f;
        public static final int refreshing       = 0x7f070010;
        public static final int loading          = 0x7f070011;

        public static final int pull_to_refresh_pull_label = 0x7f070008;

        public static final int pull_to_refresh_release_label = 0x7f070009;

        public static final int pull_to_refresh_refreshing_label = 0x7f07000a;

        public static final int pull_to_refresh_from_bottom_pull_label = 0x7f07000b;

        public static final int pull_to_refresh_from_bottom_release_label = 0x7f07000c;

        public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f07000d;

    }

    /**
     * Style IDs, type byte 08. AppTheme is 0x7f080006.
     */
    public static final class style {

        /**
         * Application theme.
         */
        public static final int AppBaseTheme = 0x7f080005;

        /** Application theme. */
        public static final int AppTheme     = 0x7f080006;

    }

    public static final class styleable {
        /**
         * Attributes that can be used with a PullToRefreshListView.
         */
        public static final int[] PullToRefreshListView = { 0x7f01002a,
                0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f,
                0x7f010030, 0x7f010031 };
        /**
         * Indices point into the ascending array above: ptrDrawable is 6 because element 6 is
         * 0x7f010030, that attribute's ID.
         */
        public static final int PullToRefreshListView_ptrDrawable = 6;
        public static final int PullToRefreshListView_ptrAdapterViewBackground = 0;
        public static final int PullToRefreshListView_ptrHeaderBackground = 1;
        public static final int PullToRefreshListView_ptrHeaderSubTextColor = 3;
        public static final int PullToRefreshListView_ptrHeaderTextColor = 2;

        public static final int PullToRefreshListView_ptrMode = 4;
        public static final int PullToRefreshListView_ptrOverScroll = 7;
        public static final int PullToRefreshListView_ptrShowIndicator = 5;
    }
}
