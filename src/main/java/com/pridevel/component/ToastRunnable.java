/*
 * Holds a toast's resource id and duration so that Dialogs.postToast can show it later on the
 * handler's looper.
 */
package com.pridevel.component;

import android.content.Context;

class ToastRunnable implements Runnable {
	private final Context context;
	private final int messageId;
	private final int duration;

	ToastRunnable(Context context, int messageId, int duration) {
		this.context = context;
		this.messageId = messageId;
		this.duration = duration;
	}

	@Override
	public void run() {
		Dialogs.showToast(context, messageId, duration);
	}
}
