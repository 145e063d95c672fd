package com.pridevel.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtils {

	/**
	 * The versionCode of this app's package, 0 when it cannot be read.
	 */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
