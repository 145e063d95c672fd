/*
 * Background task that requests a verification code by running the reset activity's
 * requestCheckCode body on the executor's thread.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class ResetPasswordCheckCodeTask extends BackgroundExecutor.Task {
	final ResetPasswordActivity_ activity;
	ResetPasswordCheckCodeTask(ResetPasswordActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ResetPasswordActivity_.callSuperRequestCheckCode(activity);
		} catch (Throwable e) {
			// Forwarding the throwable lets the app's crash handling see failures from this
			// background thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
