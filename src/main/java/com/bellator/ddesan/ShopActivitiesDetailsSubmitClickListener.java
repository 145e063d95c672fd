/*
 * Forwards each click to onSubmitClick on the bound ShopActivitiesDetailsActivity_, which takes no
 * argument, so the clicked view is dropped.
 */
package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsSubmitClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsSubmitClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmitClick();
	}
}
