package com.bellator.ddesan;

/**
 * Runnable that finishes the activity with its result and holds no other state.
 */
class ResetPasswordFinishRunnable implements Runnable {
	final ResetPasswordActivity_ activity;
	ResetPasswordFinishRunnable(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ResetPasswordActivity_.callSuperFinishWithResult(activity);
	}
}
