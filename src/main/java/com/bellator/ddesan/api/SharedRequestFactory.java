/*
 * Provides a lazily created RequestFactory for code that cannot rely on injection, filling prefs
 * and context by hand from the application context.
 */
package com.bellator.ddesan.api;

import android.content.Context;

import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SharedRequestFactory extends RequestFactory {
	
	private static SharedRequestFactory instance;
	private Context appContext;
	
	private SharedRequestFactory(Context context) {
		appContext = context;
	}
	
	public static SharedRequestFactory getInstance(Context context) {
		if (instance == null) {
			// The active view notifier is cleared while the instance is built and restored
			// afterwards, so construction does not attach to whatever notifier is current.
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
			// The application context is kept rather than the caller's, so the long-lived instance
			// does not hold an activity.
			instance = new SharedRequestFactory(context.getApplicationContext());
			instance.init();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}
	
	private void init() {
		prefs = new InterfacePref(appContext);
		context = appContext;
	}

}
