/*
 * Runs the base validatePhone for the activity when the executor calls execute, with nothing else
 * captured.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass validatePhone as a background task.
 */
class RegisterValidatePhoneTask extends BackgroundExecutor.Task {
	final RegisterActivity_ activity;

	RegisterValidatePhoneTask(RegisterActivity_ activity, String id, int priority, String tag) {
		super(id, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			RegisterActivity_.callSuperValidatePhone(activity);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
