/*
 * Runnable that captures one countdown index and, when run, passes it to the activity's
 * updateCountdown body through the callSuper bridge.
 */
package com.bellator.ddesan;

class ResetPasswordCountdownRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	private final int index;
	ResetPasswordCountdownRunnable(ResetPasswordActivity_ activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperUpdateCountdown(activity, index);
	}
}
