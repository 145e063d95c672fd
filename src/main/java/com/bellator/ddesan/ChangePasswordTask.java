/*
 * Background task that submits a password change for a ChangePasswordActivity_, using the view
 * captured at construction.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

class ChangePasswordTask
    extends BackgroundExecutor.Task
{

    final ChangePasswordActivity_ activity;
    private final View view;

    ChangePasswordTask(ChangePasswordActivity_ activity, String id, int delay, String tag, View view) {
        super(id, delay, tag);
        this.activity = activity;
        this.view = view;
    }


    public void execute() {
        try {
            ChangePasswordActivity_.callSuperSubmitChangePassword(activity, view);
        } catch (Throwable e) {
            // Throwables go to the default uncaught-exception handler, so a failure on the
            // executor thread is reported instead of being lost.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
