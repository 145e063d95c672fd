/*
 * Runs the base loadLoginInfo for the activity when the executor calls execute, with no other
 * input.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

class PersonalLoginInfoTask extends BackgroundExecutor.Task {
	final PersonalActivity_ activity;

	PersonalLoginInfoTask(PersonalActivity_ activity, String id, int priority, String tag) {
		super(id, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			PersonalActivity_.callSuperLoadLoginInfo(activity);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
