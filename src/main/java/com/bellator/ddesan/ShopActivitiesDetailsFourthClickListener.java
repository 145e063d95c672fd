package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsFourthClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsFourthClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectOilTypeB();
	}
}
