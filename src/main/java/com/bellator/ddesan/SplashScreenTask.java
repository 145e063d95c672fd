package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background task that runs the splash screen's login state check. Any throwable goes to the
 * default uncaught exception handler.
 */
class SplashScreenTask extends BackgroundExecutor.Task {
	final SplashScreen_ activity;
	SplashScreenTask(SplashScreen_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			SplashScreen_.callSuperCheckLoginState(activity);
		} catch (Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
