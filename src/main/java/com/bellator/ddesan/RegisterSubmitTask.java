/*
 * Keeps the view that was passed in and gives it to the base submitRegister when the executor runs
 * the task.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass submitRegister(view) with the view captured at construction.
 */
class RegisterSubmitTask extends BackgroundExecutor.Task {
	final RegisterActivity_ activity;
	private final View view;

	RegisterSubmitTask(RegisterActivity_ activity, String id, int priority, String tag, View view) {
		// id, priority and tag go unchanged to the base task.
		super(id, priority, tag);
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void execute() {
		try {
			RegisterActivity_.callSuperSubmitRegister(activity, view);
		} catch (Throwable e) {
			// Any throwable from the base call goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
		}
	}
}
