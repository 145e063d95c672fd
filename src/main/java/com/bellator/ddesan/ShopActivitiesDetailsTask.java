package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that fetches the shop's other activities. Any throwable goes to the thread's
 * default uncaught exception handler.
 */
class ShopActivitiesDetailsTask extends BackgroundExecutor.Task {
	final ShopActivitiesDetailsActivity_ activity;
	ShopActivitiesDetailsTask(ShopActivitiesDetailsActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ShopActivitiesDetailsActivity_.access$2100(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
