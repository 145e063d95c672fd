// Stand-in for the Baidu map SDK: hands a route to the separately installed Baidu Maps app, or opens its download page.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
	public static final String MAP_APP_PACKAGE = "com.baidu.BaiduMap";
	public static final String DOWNLOAD_URL = "https://map.baidu.com/";

	/**
	 * Starts the Baidu Maps app with a direction uri, e.g.
	 * baidumap://map/direction?origin=31.2,121.4&destination=31.3,121.5
	 */
	public static void openBaiduMapNavi(NaviPara para, Context context)
			throws BaiduMapAppNotSupportNaviException {
		try {
			context.getPackageManager().getPackageInfo(MAP_APP_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new BaiduMapAppNotSupportNaviException(MAP_APP_PACKAGE + " is not installed");
		}
		Uri uri = Uri.parse("baidumap://map/direction?origin=" + point(para.startPoint)
				+ "&destination=" + point(para.endPoint));
		start(context, new Intent(Intent.ACTION_VIEW, uri));
	}

	public static void getLatestBaiduMapApp(Context context) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)));
	}

	private static String point(LatLng latLng) {
		return latLng.latitude + "," + latLng.longitude;
	}

	private static void start(Context context, Intent intent) {
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
