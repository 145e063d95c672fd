/*
 * Holds the activity and a view until the executor calls execute, and then runs the base orderPush
 * with them.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base orderPush(view) as a background task.
 */
class OrderConfirmPushTask extends BackgroundExecutor.Task {
	final OrderConfirmActivity_ activity;
	private final View view;

	OrderConfirmPushTask(OrderConfirmActivity_ activity, String id, int priority, String tag, View view) {
		// id, priority and tag go unchanged to the base task.
		super(id, priority, tag);
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void execute() {
		try {
			OrderConfirmActivity_.callSuperOrderPush(activity, view);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
