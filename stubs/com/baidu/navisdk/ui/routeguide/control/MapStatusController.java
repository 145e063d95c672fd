// Stand-in for the Baidu navigation SDK's MapStatusController: keeps the screen width, zoom level and map units per pixel the renderer (host) sets, and gives the scale-bar distance of each zoom level.
package com.baidu.navisdk.ui.routeguide.control;

public class MapStatusController {
	/** Scale-bar distance in metres for levels 3 to 20: a 1-2-5 series, halving about once a level. */
	private static final int[] SCALE_DISTANCES = { 5000000, 2000000, 1000000,
			500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 1000, 500,
			200, 100, 50, 20, 10 };
	private static MapStatusController sInstance;
	private int mScreenWidth;
	private int mZoomLevel;
	private double mUnitsPerPixel;

	public static synchronized MapStatusController getInstance() {
		if (sInstance == null) {
			sInstance = new MapStatusController();
		}
		return sInstance;
	}

	/** Levels outside 3 to 20 get the distance of the nearest end. */
	public static int getScaleDistance(int level) {
		int i = Math.max(3, Math.min(20, level)) - 3;
		return SCALE_DISTANCES[i];
	}

	public int getScreenWidth() {
		return mScreenWidth;
	}

	public void setScreenWidth(int screenWidth) {
		mScreenWidth = screenWidth;
	}

	public int getZoomLevel() {
		return mZoomLevel;
	}

	public void setZoomLevel(int zoomLevel) {
		mZoomLevel = zoomLevel;
	}

	public double getUnitsPerPixel() {
		return mUnitsPerPixel;
	}

	public void setUnitsPerPixel(double unitsPerPixel) {
		mUnitsPerPixel = unitsPerPixel;
	}
}
