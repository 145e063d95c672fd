package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that fetches the shop's other activities. Any throwable goes to the thread's
 * default uncaught exception handler.
 */
class ShopActivitiesDetailsFetchTask extends BackgroundExecutor.Task {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsFetchTask(ShopActivitiesDetailsActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ShopActivitiesDetailsActivity_.callSuperFetchActivities(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
