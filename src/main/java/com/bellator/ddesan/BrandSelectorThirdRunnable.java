package com.bellator.ddesan;

/**
 * Runnable that shows the activity's series list.
 */
class BrandSelectorThirdRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorThirdRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BrandSelectorActivity_.callSuperShowSeriesList(activity);
	}
}
