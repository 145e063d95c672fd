package com.bellator.ddesan;

/**
 * Runnable that finishes the activity on the main thread.
 */
class ShopActivitiesDetailsSyncRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsSyncRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.access$2000(activity);
	}
}
