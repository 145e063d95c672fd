/*
 * Background task that runs the fund activity's loadPointHistoryIn body through the static
 * callSuper bridge on the executor's thread.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class AngelFundLoadHistoryInTask extends BackgroundExecutor.Task {
	final AngelFundActivity_ activity;
	AngelFundLoadHistoryInTask(AngelFundActivity_ activity, String id, int delay, String tag) {
		super(id, delay, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			AngelFundActivity_.callSuperLoadPointHistoryIn(activity);
		} catch (Throwable e) {
			// Forwarding the throwable lets the app's crash handling see failures raised on the
			// executor thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
