/*
 * Captures a view and a complaint string when the task is built. Later calls cannot change what
 * execute sends to the base putOrderComplaint.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the base putOrderComplaint with the view and complaint text captured at construction.
 */
class PaySucceedComplaintTask extends BackgroundExecutor.Task {
	final PaySucceedActivity_ activity;
	private final View view;
	private final String complaint;

	PaySucceedComplaintTask(PaySucceedActivity_ activity, String id, int priority, String tag, View view, String complaint) {
		// id, priority and tag go unchanged to the base task.
		super(id, priority, tag);
		this.activity = activity;
		this.view = view;
		this.complaint = complaint;
	}

	@Override
	public void execute() {
		try {
			PaySucceedActivity_.callSuperPutOrderComplaint(activity, view, complaint);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
