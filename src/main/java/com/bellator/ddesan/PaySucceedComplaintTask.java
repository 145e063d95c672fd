package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base putOrderComplaint with the view and value captured at construction.
 */
class PaySucceedComplaintTask extends BackgroundExecutor.Task {
	final PaySucceedActivity_ activity;
	private final View view;
	private final String value;

	PaySucceedComplaintTask(PaySucceedActivity_ activity, String id, int priority, String tag, View view, String value) {
		super(id, priority, tag);
		this.activity = activity;
		this.view = view;
		this.value = value;
	}

	@Override
	public void execute() {
		try {
			PaySucceedActivity_.callSuperPutOrderComplaint(activity, view, value);
		} catch (Throwable e) {
			// Every Throwable goes to the default uncaught-exception handler instead of escaping
			// execute().
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
