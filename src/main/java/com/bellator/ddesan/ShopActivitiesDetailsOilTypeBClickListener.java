/*
 * Forwards each click on its view to selectOilTypeB on the ShopActivitiesDetailsActivity_ given at
 * construction, ignoring the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class ShopActivitiesDetailsOilTypeBClickListener implements View.OnClickListener {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsOilTypeBClickListener(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.selectOilTypeB();
	}
}
