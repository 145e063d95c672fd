/*
 * Runs the base startCountDown for the activity when the executor calls execute, with no other
 * captured input.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass startCountDown as a background task.
 */
class RegisterCountDownTask extends BackgroundExecutor.Task {
	final RegisterActivity_ activity;

	RegisterCountDownTask(RegisterActivity_ activity, String id, int priority, String tag) {
		super(id, priority, tag);
		this.activity = activity;
	}

	@Override
	public void execute() {
		try {
			RegisterActivity_.callSuperStartCountDown(activity);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
