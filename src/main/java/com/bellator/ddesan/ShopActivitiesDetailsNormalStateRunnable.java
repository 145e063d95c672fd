package com.bellator.ddesan;

/**
 * Runnable that runs the activity's showNormalState body when it runs.
 */
class ShopActivitiesDetailsNormalStateRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsNormalStateRunnable(ShopActivitiesDetailsActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.callSuperShowNormalState(activity);
	}
}
