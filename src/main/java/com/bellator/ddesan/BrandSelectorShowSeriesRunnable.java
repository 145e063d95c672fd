package com.bellator.ddesan;

/**
 * Runnable that shows the activity's series list.
 */
class BrandSelectorShowSeriesRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorShowSeriesRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BrandSelectorActivity_.callSuperShowSeriesList(activity);
	}
}
