package com.bellator.ddesan;

/**
 * Calls the superclass onRegisterSuccess when run; it carries no state besides the activity.
 */
class RegisterSuccessRunnable implements Runnable {
	final RegisterActivity_ activity;

	RegisterSuccessRunnable(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterActivity_.callSuperOnRegisterSuccess(activity);
	}
}
