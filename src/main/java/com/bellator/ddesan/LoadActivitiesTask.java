package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that loads the campaign list. Any throwable goes to the default uncaught
 * exception handler.
 */
class LoadActivitiesTask extends BackgroundExecutor.Task {
	final ShopActivitiesActivity_ activity;
	LoadActivitiesTask(ShopActivitiesActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ShopActivitiesActivity_.callSuperLoadActivities(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
