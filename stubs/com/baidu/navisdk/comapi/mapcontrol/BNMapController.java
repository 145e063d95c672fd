// Stand-in for the Baidu navigation SDK's BNMapController: the map renderer is not rebuilt, so layer calls draw nothing.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
	private static BNMapController sInstance;

	public static synchronized BNMapController getInstance() {
		if (sInstance == null) {
			sInstance = new BNMapController();
		}
		return sInstance;
	}

	public void showLayer(int layer, boolean show) {
	}

	public void updateLayer(int layer) {
	}
}
