package com.bellator.ddesan;

/**
 * Calls the superclass onRegisterSuccess when run; it carries no state besides the activity.
 */
class RegisterLoadRunnable implements Runnable {
	final RegisterActivity_ activity;

	RegisterLoadRunnable(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterActivity_.callSuperOnRegisterSuccess(activity);
	}
}
