/*
 * Dialog button listener that finishes the details activity, ignoring both which button was
 * pressed and the dialog passed in.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class ShopActivitiesDetailsFinishListener implements DialogInterface.OnClickListener {
	final ShopActivitiesDetailsActivity activity;
	ShopActivitiesDetailsFinishListener(ShopActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
