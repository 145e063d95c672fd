package com.bellator.ddesan;

/**
 * Runnable that hides the activity's series list.
 */
class BrandSelectorHideSeriesRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorHideSeriesRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BrandSelectorActivity_.callSuperHideSeriesList(activity);
	}
}
