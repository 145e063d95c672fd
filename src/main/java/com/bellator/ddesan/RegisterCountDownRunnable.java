/*
 * Passes the index fixed at construction to the base updateCountDown when run, so each instance
 * carries its own value.
 */
package com.bellator.ddesan;

class RegisterCountDownRunnable implements Runnable {
	final RegisterActivity_ activity;
	private final int index;

	RegisterCountDownRunnable(RegisterActivity_ activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void run() {
		RegisterActivity_.callSuperUpdateCountDown(activity, index);
	}
}
