/*
 * Dialog button listener whose only effect is to set the shake activity's requesting flag back to
 * false.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class ShakeActivityCancelListener implements DialogInterface.OnClickListener {
	final ShakeActivity activity;
	ShakeActivityCancelListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(android.content.DialogInterface dialog, int which) {
		activity.requesting = false;
	}
}
