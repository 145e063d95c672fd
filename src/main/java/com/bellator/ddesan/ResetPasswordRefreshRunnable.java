package com.bellator.ddesan;

/**
 * Runnable that re-enables the activity's submit button when it runs.
 */
class ResetPasswordRefreshRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	ResetPasswordRefreshRunnable(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperEnableSubmitButton(activity);
	}
}
