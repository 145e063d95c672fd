/*
 * Stores a picked range on the activity, resets paging to page 1 and reloads the activities,
 * accepting every range value.
 */
package com.bellator.ddesan;

import com.bellator.ddesan.view.IntFilter;

class ShopActivitiesRangeListener implements IntFilter {
	final ShopActivitiesActivity activity;
	ShopActivitiesRangeListener(ShopActivitiesActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean accept(int range) {
		activity.range = range;
		activity.page = 1;
		activity.loadActivities();
		return true;
	}
}
