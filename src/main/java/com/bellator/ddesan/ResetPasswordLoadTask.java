package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that finishes with a result. Any throwable goes to the thread's default uncaught
 * exception handler.
 */
class ResetPasswordLoadTask extends BackgroundExecutor.Task {
	final ResetPasswordActivity_ activity;
	ResetPasswordLoadTask(ResetPasswordActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			activity.finishWithResult();
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
