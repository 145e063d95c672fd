package org.valsano.weiciyuan;

public final class R$styleable {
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
