// Stand-in for the Baidu navigation SDK's GeoPoint: a longitude/latitude pair in integer units of 1e-5 degree (callers divide by 100000.0); unset (0, 0) is invalid.
package com.baidu.nplatform.comapi.basestruct;

public class GeoPoint {
	private int mLongitudeE6;
	private int mLatitudeE6;

	public int getLongitudeE6() {
		return mLongitudeE6;
	}

	public void setLongitudeE6(int longitudeE6) {
		mLongitudeE6 = longitudeE6;
	}

	public int getLatitudeE6() {
		return mLatitudeE6;
	}

	public void setLatitudeE6(int latitudeE6) {
		mLatitudeE6 = latitudeE6;
	}

	public boolean isValid() {
		return mLongitudeE6 != 0 || mLatitudeE6 != 0;
	}
}
