/*
 * Background task that loads the customer's points by running the activity's loadCustomerPoint
 * body on the executor's thread.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class AngelFundLoadPointTask extends BackgroundExecutor.Task {
	final AngelFundActivity_ activity;
	AngelFundLoadPointTask(AngelFundActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			AngelFundActivity_.callSuperLoadCustomerPoint(activity);
		} catch (Throwable e) {
			// Forwarding the throwable lets the app's crash handling see failures from this
			// background thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
