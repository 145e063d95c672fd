package com.bellator.ddesan;

/**
 * Runnable that calls the activity's loadSeries method when it runs.
 */
class BrandSelectorThirdRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorThirdRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadSeries();
	}
}
