// Stand-in for the Baidu map SDK: the map view; it draws no map, it holds a BaiduMap that keeps what the app sets.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap();
	private boolean zoomControlsShown = true;
	private boolean resumed;
	private boolean destroyed;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControlsShown = show;
	}

	public boolean isZoomControlsShown() {
		return zoomControlsShown;
	}

	public void onResume() {
		resumed = true;
	}

	public void onPause() {
		resumed = false;
	}

	public void onDestroy() {
		resumed = false;
		destroyed = true;
	}

	public boolean isResumed() {
		return resumed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}
}
