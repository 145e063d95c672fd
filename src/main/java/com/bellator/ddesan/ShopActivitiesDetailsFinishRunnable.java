package com.bellator.ddesan;

/**
 * Runnable that finishes the activity on the main thread.
 */
class ShopActivitiesDetailsFinishRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsFinishRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.callSuperFinish(activity);
	}
}
