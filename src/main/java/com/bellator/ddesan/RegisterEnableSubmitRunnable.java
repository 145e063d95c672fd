package com.bellator.ddesan;

/**
 * Calls the superclass enableSubmit when run; it carries no other state.
 */
class RegisterEnableSubmitRunnable implements Runnable {
	final RegisterActivity_ activity;

	RegisterEnableSubmitRunnable(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RegisterActivity_.callSuperEnableSubmit(activity);
	}
}
