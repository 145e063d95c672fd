package com.bellator.ddesan;

/**
 * Runnable that expands every group in the activity's list.
 */
class BrandSelectorFirstRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorFirstRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BrandSelectorActivity_.callSuperExpandAllGroups(activity);
	}
}
