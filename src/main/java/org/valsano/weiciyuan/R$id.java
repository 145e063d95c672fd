package org.valsano.weiciyuan;

/**
 * View and item IDs, type byte 09.
 */
public final class R$id {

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
     * Shares its name with R$string.empty but not its value, 0x7f0900c2 here against 0x7f07000e
     * there. Names need only be unique within one type.
     */
    public static final int empty   = 0x7f0900c2;
    public static final int progressbar   = 0x7f0900c4;
}
