package com.bellator.ddesan;

/**
 * Runnable that calls the activity's bindShopInfo method when it runs.
 */
class ShopActivitiesDetailsRefreshRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsRefreshRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindShopInfo();
	}
}
