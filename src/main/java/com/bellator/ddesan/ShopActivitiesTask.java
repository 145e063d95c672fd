package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that hides the loading view. Any throwable goes to the default uncaught
 * exception handler.
 */
class ShopActivitiesTask extends BackgroundExecutor.Task {
	final ShopActivitiesActivity_ activity;
	ShopActivitiesTask(ShopActivitiesActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.hideLoading();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
