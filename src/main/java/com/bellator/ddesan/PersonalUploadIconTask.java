package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass uploadIcon(index) as a background task.
 */
class PersonalUploadIconTask extends BackgroundExecutor.Task {
	final PersonalActivity_ activity;
	private final int index;

	PersonalUploadIconTask(PersonalActivity_ activity, String id, int priority, String tag, int index) {
		super(id, priority, tag);
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void execute() {
		try {
			PersonalActivity_.callSuperUploadIcon(activity, index);
		} catch (Throwable e) {
			// Failures go to the default uncaught-exception handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
