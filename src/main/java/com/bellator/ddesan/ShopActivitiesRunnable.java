package com.bellator.ddesan;

/**
 * Runnable that reloads the list using the activity's current range and page.
 */
class ShopActivitiesRunnable implements Runnable {
	final ShopActivitiesActivity_ activity;
	ShopActivitiesRunnable(ShopActivitiesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadActivities();
	}
}
