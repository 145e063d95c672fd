// Stand-in for the Baidu navigation SDK's JNITools: converts longitude/latitude to map coordinates, here spherical Mercator metres (not the SDK's own projection).
package com.baidu.nplatform.comjni.tools;

import android.os.Bundle;

public class JNITools {
	private static final double EARTH_RADIUS = 6378137.0;

	/** Returns a Bundle with int "MCx" (east) and "MCy" (north) in metres. */
	public static Bundle LL2MC(double longitude, double latitude) {
		double x = EARTH_RADIUS * Math.toRadians(longitude);
		double y = EARTH_RADIUS
				* Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
		Bundle b = new Bundle();
		b.putInt("MCx", (int) Math.round(x));
		b.putInt("MCy", (int) Math.round(y));
		return b;
	}
}
