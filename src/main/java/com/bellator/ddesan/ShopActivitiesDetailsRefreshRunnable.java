package com.bellator.ddesan;

/**
 * Runnable that runs the activity's showNormalState body when it runs.
 */
class ShopActivitiesDetailsRefreshRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsRefreshRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.access$1900(activity);
	}
}
