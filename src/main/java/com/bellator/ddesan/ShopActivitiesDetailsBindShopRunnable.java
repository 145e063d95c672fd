package com.bellator.ddesan;

/**
 * Runnable that runs the activity's bindShopInfo body when it runs.
 */
class ShopActivitiesDetailsBindShopRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsBindShopRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.callSuperBindShopInfo(activity);
	}
}
