package com.bellator.ddesan;

/**
 * The code is captured at construction, so the later run opens that exact detail.
 */
class ShopActivitiesDetailsCodeRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	private final String code;
	ShopActivitiesDetailsCodeRunnable(ShopActivitiesDetailsActivity_ activity, String code) {
		this.activity = activity;
		this.code = code;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.access$1800(activity, code);
	}
}
