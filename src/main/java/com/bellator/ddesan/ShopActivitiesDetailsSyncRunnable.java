package com.bellator.ddesan;

/**
 * Runnable that switches the activity back to its normal state display.
 */
class ShopActivitiesDetailsSyncRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsSyncRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showNormalState();
	}
}
