// Stand-in for the Baidu map SDK: the SDK set-up call, which only keeps the application context.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static Context context;

	public static synchronized void initialize(Context applicationContext) {
		context = applicationContext;
	}

	/** The context given to initialize, or null before it ran. */
	public static synchronized Context getContext() {
		return context;
	}
}
