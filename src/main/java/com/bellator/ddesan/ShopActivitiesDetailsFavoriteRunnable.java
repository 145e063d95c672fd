package com.bellator.ddesan;

/**
 * The boxed Boolean is passed through as is, so a null reaches showCampaignState unchanged.
 */
class ShopActivitiesDetailsFavoriteRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	private final Boolean favorite;
	ShopActivitiesDetailsFavoriteRunnable(ShopActivitiesDetailsActivity_ activity, Boolean favorite) {
		this.activity = activity;
		this.favorite = favorite;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.access$1700(activity, favorite);
	}
}
