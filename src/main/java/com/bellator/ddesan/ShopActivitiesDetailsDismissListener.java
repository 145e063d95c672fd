/*
 * Dialog button listener that dismisses the dialog it was clicked in and does nothing else,
 * whichever button was pressed.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class ShopActivitiesDetailsDismissListener implements DialogInterface.OnClickListener {
	final ShopActivitiesDetailsActivity activity;
	ShopActivitiesDetailsDismissListener(ShopActivitiesDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
