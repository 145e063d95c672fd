// Stand-in for the Baidu navigation SDK's BNRoutePlaner: the route planner and map are not rebuilt, so zooming to the route does nothing.
package com.baidu.navisdk.comapi.routeplan;

public class BNRoutePlaner {
	private static BNRoutePlaner sInstance;

	public static synchronized BNRoutePlaner getInstance() {
		if (sInstance == null) {
			sInstance = new BNRoutePlaner();
		}
		return sInstance;
	}

	public void zoomToRouteBound() {
	}
}
