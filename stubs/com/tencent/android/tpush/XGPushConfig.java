// Stand-in for the Tencent XG push SDK: the debug switch, kept for the process.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
	private static volatile boolean debug;

	public static void enableDebug(Context context, boolean enable) {
		debug = enable;
	}

	public static boolean isEnableDebug(Context context) {
		return debug;
	}
}
