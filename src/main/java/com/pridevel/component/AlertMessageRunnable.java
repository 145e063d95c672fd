/*
 * Carries a text message and its two button listeners so that Dialogs.showAlert can run later on
 * the handler's thread. Dialogs.postAlert builds one when it is called off the main thread, and a
 * null message shows nothing.
 */
package com.pridevel.component;

import android.content.Context;
import android.content.DialogInterface;

class AlertMessageRunnable implements Runnable {
	private final Context context;
	private final DialogInterface.OnClickListener positiveListener;
	private final DialogInterface.OnClickListener negativeListener;
	private final CharSequence message;

	AlertMessageRunnable(Context context, CharSequence message, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		this.context = context;
		this.message = message;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public void run() {
		Dialogs.showAlert(context, message, positiveListener, negativeListener);
	}
}
