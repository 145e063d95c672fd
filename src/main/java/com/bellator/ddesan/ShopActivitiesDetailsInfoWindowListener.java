/*
 * Map info window click listener that asks the details activity to open navigation each time the
 * window is clicked.
 */
package com.bellator.ddesan;

import com.baidu.mapapi.map.InfoWindow;

class ShopActivitiesDetailsInfoWindowListener implements InfoWindow.OnInfoWindowClickListener {
	final ShopActivitiesDetailsActivity activity;
	ShopActivitiesDetailsInfoWindowListener(ShopActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick() {
		activity.openNavigation();
	}
}
