/*
 * Dialog button listener that first dismisses the dialog and then calls the Baidu map navigation
 * helper getLatestBaiduMapApp, using the activity as context.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

import com.baidu.mapapi.navi.BaiduMapNavigation;

class ShopActivitiesDetailsNavigateListener implements DialogInterface.OnClickListener {
	final ShopActivitiesDetailsActivity activity;
	ShopActivitiesDetailsNavigateListener(ShopActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		BaiduMapNavigation.getLatestBaiduMapApp(activity);
	}
}
