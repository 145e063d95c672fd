package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsThirdClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsThirdClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectOilTypeA();
	}
}
