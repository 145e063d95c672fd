package com.bellator.ddesan;

/**
 * Runnable that runs the splash screen's login state check.
 */
class SplashScreenRunnable implements Runnable {
	final SplashScreen_ activity;
	SplashScreenRunnable(SplashScreen_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SplashScreen_.access$1600(activity);
	}
}
