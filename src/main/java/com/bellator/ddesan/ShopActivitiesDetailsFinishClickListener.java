/*
 * Click listener that finishes the shop activity details screen on every click, whichever view was
 * clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsFinishClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsFinishClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
