package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that sends the shake request. Failures go to the thread's default uncaught
 * exception handler.
 */
class ShakeActivityRequestTask extends BackgroundExecutor.Task {
	final ShakeActivity_ activity;
	ShakeActivityRequestTask(ShakeActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			ShakeActivity_.callSuperRequestShake(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
