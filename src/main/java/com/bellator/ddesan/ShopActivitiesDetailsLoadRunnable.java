package com.bellator.ddesan;

/**
 * Runnable that runs the activity's bindShopInfo body when it runs.
 */
class ShopActivitiesDetailsLoadRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsLoadRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.access$1600(activity);
	}
}
