/*
 * Forwards each click on its view to selectOilTypeA on the ShopActivitiesDetailsActivity_ given at
 * construction, ignoring the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsOilTypeAClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsOilTypeAClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectOilTypeA();
	}
}
