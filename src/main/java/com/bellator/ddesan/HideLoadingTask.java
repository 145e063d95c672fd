package com.bellator.ddesan;

/**
 * Runnable that hides the loading view and ends the pull-to-refresh.
 */
class HideLoadingTask implements Runnable {
	final ShopActivitiesActivity_ activity;
	HideLoadingTask(ShopActivitiesActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ShopActivitiesActivity_.callSuperHideLoading(activity);
	}
}
