// Stand-in for the Baidu navigation SDK's JarUtils: the SDK's resource package is not rebuilt, so its resources come from JarResources and its layouts from JarLayouts, over the Context the host gives with setContext (the app's); animations come from that Context.
package com.baidu.navisdk.util.jar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.bellator.ddesan.R;

public class JarUtils {
	private static Context sContext;
	private static Resources sResources;

	/** Set by the host before any sub-view is created. */
	public static void setContext(Context context) {
		sContext = context;
		sResources = new JarResources(context.getResources());
	}

	public static Resources getResources() {
		return sResources;
	}

	/** The search panel's layout number gives the SDK's panel (its caller adds it itself); any other layout is the Context's. */
	public static View inflate(Activity activity, int resId, ViewGroup root) {
		if (resId == R.layout.activity_personal) {
			return JarLayouts.searchPanel(sContext);
		}
		return LayoutInflater.from(sContext).inflate(resId, root);
	}

	/** The animation is loaded from the resource package's Context, like every other resource here. */
	public static Animation loadAnimation(Context context, int resId) {
		return AnimationUtils.loadAnimation(sContext, resId);
	}
}
