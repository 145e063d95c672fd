package com.bellator.ddesan;

/**
 * Runnable that expands every group in the activity's list.
 */
class BrandSelectorSecondRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorSecondRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.expandAllGroups();
	}
}
