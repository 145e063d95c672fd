/*
 * Replays callSuperShowCampaignState later, with the activity and the isHold value captured when
 * it was built.
 */
package com.bellator.ddesan;

class ShopActivitiesDetailsCampaignStateRunnable implements Runnable {
	final ShopActivitiesDetailsActivity_ activity;
	/**
	 * A boxed Boolean, passed on as it is, null included.
	 */
	private final Boolean isHold;
	ShopActivitiesDetailsCampaignStateRunnable(ShopActivitiesDetailsActivity_ activity, Boolean isHold) {
		this.activity = activity;
		this.isHold = isHold;
	}

	@Override
	public void run() {
		ShopActivitiesDetailsActivity_.callSuperShowCampaignState(activity, isHold);
	}
}
