/*
 * Runnable that, when run, invokes the brand selector's expandAllGroups body through the static
 * callSuper bridge.
 */
package com.bellator.ddesan;

class BrandSelectorExpandGroupsRunnable implements Runnable {
	final BrandSelectorActivity_ activity;
	BrandSelectorExpandGroupsRunnable(BrandSelectorActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BrandSelectorActivity_.callSuperExpandAllGroups(activity);
	}
}
