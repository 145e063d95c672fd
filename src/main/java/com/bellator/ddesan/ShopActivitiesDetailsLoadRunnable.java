package com.bellator.ddesan;

/**
 * Runnable that calls the activity's fetchActivities method when it runs.
 */
class ShopActivitiesDetailsLoadRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsLoadRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.fetchActivities();
	}
}
