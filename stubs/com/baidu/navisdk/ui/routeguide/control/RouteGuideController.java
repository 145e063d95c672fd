// Stand-in for the Baidu navigation SDK's RouteGuideController: keeps the car position the host sets and the via points added to the route.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.model.datastruct.SearchPoi;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public class RouteGuideController {
	private static RouteGuideController sInstance;
	private GeoPoint mCurrentPoint = new GeoPoint();
	private final ArrayList<SearchPoi> mViaPoints = new ArrayList<SearchPoi>();

	public static synchronized RouteGuideController getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideController();
		}
		return sInstance;
	}

	public GeoPoint getCurrentPoint() {
		return mCurrentPoint;
	}

	public void setCurrentPoint(GeoPoint point) {
		mCurrentPoint = point;
	}

	/** A poi without a valid position cannot be routed through and is refused. */
	public boolean addViaPoint(SearchPoi poi) {
		if (poi == null || poi.mViewPoint == null || !poi.mViewPoint.isValid()) {
			return false;
		}
		mViaPoints.add(poi);
		return true;
	}

	public ArrayList<SearchPoi> getViaPoints() {
		return mViaPoints;
	}
}
