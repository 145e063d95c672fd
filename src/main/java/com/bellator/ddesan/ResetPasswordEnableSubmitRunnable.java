/*
 * Runnable that, when run, invokes the reset activity's enableSubmitButton body through the static
 * callSuper bridge.
 */
package com.bellator.ddesan;

class ResetPasswordEnableSubmitRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	ResetPasswordEnableSubmitRunnable(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperEnableSubmitButton(activity);
	}
}
