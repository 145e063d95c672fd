package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that requests the check code. Any throwable goes to the thread's default
 * uncaught exception handler.
 */
class ResetPasswordFirstTask extends BackgroundExecutor.Task {
	final ResetPasswordActivity_ activity;
	ResetPasswordFirstTask(ResetPasswordActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.requestCheckCode();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
