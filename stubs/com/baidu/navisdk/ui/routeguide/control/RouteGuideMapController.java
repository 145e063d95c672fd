// Stand-in for the Baidu navigation SDK's RouteGuideMapController: keeps the map status set on it; there is no renderer, so layers and screen points have nothing behind them.
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;

public class RouteGuideMapController {
	private static RouteGuideMapController sInstance;
	private MapStatus mMapStatus = new MapStatus();

	public static synchronized RouteGuideMapController getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideMapController();
		}
		return sInstance;
	}

	public int getZoomLevel() {
		return (int) mMapStatus._Level;
	}

	/** A copy: changes reach the map only through setMapStatus. */
	public MapStatus getMapStatus() {
		return copy(mMapStatus);
	}

	/** The animation time is not used: the status is taken at once. A null status is ignored. */
	public void setMapStatus(MapStatus status, int animationTime) {
		if (status != null) {
			mMapStatus = copy(status);
		}
	}

	/** Without a renderer there is no projection: the result is an unset (invalid) point. */
	public GeoPoint screenToGeoPoint(int x, int y) {
		return new GeoPoint();
	}

	public void showLayer(int layer, boolean show) {
		BNMapController.getInstance().showLayer(layer, show);
	}

	public void updateLayer(int layer) {
		BNMapController.getInstance().updateLayer(layer);
	}

	/** Nothing is drawn, so there is nothing to clear. */
	public void clearLayer(int layer) {
	}

	private static MapStatus copy(MapStatus s) {
		MapStatus c = new MapStatus();
		c._CenterPtX = s._CenterPtX;
		c._CenterPtY = s._CenterPtY;
		c._Level = s._Level;
		c._Rotation = s._Rotation;
		c._Overlooking = s._Overlooking;
		c._Xoffset = s._Xoffset;
		c._Yoffset = s._Yoffset;
		return c;
	}
}
