package com.bellator.ddesan;

/**
 * Runnable that calls the activity's loadBrands method when it runs.
 */
class BrandSelectorFirstRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorFirstRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadBrands();
	}
}
