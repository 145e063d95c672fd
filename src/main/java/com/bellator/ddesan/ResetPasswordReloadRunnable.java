package com.bellator.ddesan;

/**
 * Runnable that finishes the activity with its result and holds no other state.
 */
class ResetPasswordReloadRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	ResetPasswordReloadRunnable(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperFinishWithResult(activity);
	}
}
