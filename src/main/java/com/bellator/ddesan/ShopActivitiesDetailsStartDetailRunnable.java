package com.bellator.ddesan;

/**
 * The activityData is captured at construction, so the later run opens that exact detail.
 */
class ShopActivitiesDetailsStartDetailRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	private final String activityData;
	ShopActivitiesDetailsStartDetailRunnable(ShopActivitiesDetailsActivity_ activity, String activityData) {
		this.activity = activity;
		this.activityData = activityData;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.callSuperStartDetailActivity(activity, activityData);
	}
}
