/*
 * Background task carrying the login view, with id, delay and serial passed to
 * BackgroundExecutor.Task for cancelling, delaying and serial ordering.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the superclass submitLogin with the view captured at construction, on the background executor.
 */
class LoginSubmitTask extends BackgroundExecutor.Task {

    final LoginActivity_ activity;
    private final View view;

    LoginSubmitTask(LoginActivity_ activity, String id,int delay,String serial, View view) {
        super(id, delay, serial);
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void execute() {
        try {
            LoginActivity_.callSuperSubmitLogin(activity, view);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
