/*
 * Background task that sends the password reset request by running the activity's
 * submitResetRequest body on the executor's thread.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class ResetPasswordSubmitTask extends BackgroundExecutor.Task {
	final ResetPasswordActivity_ activity;
	ResetPasswordSubmitTask(ResetPasswordActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ResetPasswordActivity_.callSuperSubmitResetRequest(activity);
		} catch (Throwable e) {
			// Forwarding the throwable lets the app's crash handling see failures from this
			// background thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
