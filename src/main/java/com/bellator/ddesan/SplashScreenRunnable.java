package com.bellator.ddesan;

/**
 * Delayed runnable that moves the splash screen on to the main screen.
 */
class SplashScreenRunnable implements Runnable {
	final SplashScreen_ activity;
	SplashScreenRunnable(SplashScreen_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SplashScreen_.callSuperGoToMain(activity);
	}
}
