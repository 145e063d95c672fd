// Stand-in for the Baidu navigation SDK's JarUtils: its resource package is not rebuilt, so resources, layouts and animations come from the Context the host gives with setContext (the app's).
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class JarUtils {
	private static Context sContext;

	/** Set by the host (or a test) before any sub-view is created. */
	public static void setContext(Context context) {
		sContext = context;
	}

	public static Resources getResources() {
		return sContext.getResources();
	}

	/** The activity is the caller's; the layout is inflated from the resource package's Context. */
	public static View inflate(Activity activity, int resId, ViewGroup root) {
		return LayoutInflater.from(sContext).inflate(resId, root);
	}

	/** The animation is loaded from the resource package's Context, like every other resource here. */
	public static Animation loadAnimation(Context context, int resId) {
		return AnimationUtils.loadAnimation(sContext, resId);
	}
}
