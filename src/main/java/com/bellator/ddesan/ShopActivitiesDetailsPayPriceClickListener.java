/*
 * Forwards each click to openPayPriceSelector on the ShopActivitiesDetailsActivity_ passed to the
 * constructor; the clicked view is not passed on.
 */
package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsPayPriceClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsPayPriceClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openPayPriceSelector();
	}
}
