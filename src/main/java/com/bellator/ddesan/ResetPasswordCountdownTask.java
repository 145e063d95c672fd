package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the countdown. Any throwable goes to the thread's default
 * uncaught exception handler.
 */
class ResetPasswordCountdownTask extends BackgroundExecutor.Task {
	final ResetPasswordActivity_ activity;
	ResetPasswordCountdownTask(ResetPasswordActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ResetPasswordActivity_.callSuperStartCountdown(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
