package com.bellator.ddesan;

/**
 * Runnable that passes the captured index to the activity's countdown update.
 */
class ResetPasswordErrorRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	private final int index;
	ResetPasswordErrorRunnable(ResetPasswordActivity_ activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperUpdateCountdown(activity, index);
	}
}
