package com.bellator.ddesan;

/**
 * Runnable that starts the activity's countdown and holds no other state.
 */
class ResetPasswordReloadRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	ResetPasswordReloadRunnable(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.startCountdown();
	}
}
