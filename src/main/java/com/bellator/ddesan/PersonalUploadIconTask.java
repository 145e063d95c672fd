/*
 * Captures a result code when the task is built and passes it unchanged to the base uploadIcon
 * once the executor runs the task.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass uploadIcon(resultCode) as a background task.
 */
class PersonalUploadIconTask extends BackgroundExecutor.Task {
	final PersonalActivity_ activity;
	private final int resultCode;

	PersonalUploadIconTask(PersonalActivity_ activity, String id, int priority, String tag, int resultCode) {
		// id, priority and tag go unchanged to the base task.
		super(id, priority, tag);
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public void execute() {
		try {
			PersonalActivity_.callSuperUploadIcon(activity, resultCode);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
