/*
 * Defers BaseFragmentActivity.applyLoadingState to the handler's thread, keeping the loading flag,
 * message and control from the moment setLoading was called off the main thread.
 */
package com.pridevel.component;

import android.view.View;

class LoadingRunnable implements Runnable {
	final BaseFragmentActivity activity;
	private final boolean loading;
	private final CharSequence message;
	private final View control;

	LoadingRunnable(BaseFragmentActivity activity, boolean loading, CharSequence message, View control) {
		this.activity = activity;
		this.loading = loading;
		this.message = message;
		this.control = control;
	}

	@Override
	public void run() {
		activity.applyLoadingState(loading, message, control);
	}
}
