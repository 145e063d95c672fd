package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsSecondClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsSecondClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openPayPriceSelector();
	}
}
