/*
 * Defers an alert that holds a string resource id, not text, and Dialogs.postAlert posts it when
 * the caller is not on the main thread. The id is resolved only when run builds the dialog.
 */
package com.pridevel.component;

import android.content.Context;
import android.content.DialogInterface;

class AlertRunnable implements Runnable {
	private final Context context;
	private final DialogInterface.OnClickListener positiveListener;
	private final DialogInterface.OnClickListener negativeListener;
	private final int messageId;

	AlertRunnable(Context context, int messageId, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
		this.context = context;
		this.messageId = messageId;
		this.positiveListener = positiveListener;
		this.negativeListener = negativeListener;
	}

	@Override
	public void run() {
		Dialogs.showAlert(context, messageId, positiveListener, negativeListener);
	}
}
