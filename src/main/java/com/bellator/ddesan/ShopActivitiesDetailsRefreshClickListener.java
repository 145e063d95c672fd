package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsRefreshClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsRefreshClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmitClick();
	}
}
