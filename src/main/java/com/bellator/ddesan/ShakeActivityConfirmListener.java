/*
 * Dialog confirm listener that restarts the app into its main task with a fade transition, then
 * clears the requesting flag.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class ShakeActivityConfirmListener implements DialogInterface.OnClickListener {
	final ShakeActivity activity;
	ShakeActivityConfirmListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.app.restartToMainTask(activity);
		// overridePendingTransition only affects a transition that has already been requested, so
		// it must come after the restart call.
		activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		activity.requesting = false;
	}
}
