/*
 * Background task that submits a new nickname for a ChangeNicknameActivity_. It passes the view
 * and name captured at construction to the activity's superclass submit logic.
 */
package com.bellator.ddesan;

import android.view.View;

import org.androidannotations.api.BackgroundExecutor;

class ChangeNicknameTask
    extends BackgroundExecutor.Task
{

    final ChangeNicknameActivity_ activity;
    private final View view;
    private final String newName;

    ChangeNicknameTask(ChangeNicknameActivity_ activity, String id, int delay, String tag, View view, String newName) {
        super(id, delay, tag);
        this.activity = activity;
        this.view = view;
        this.newName = newName;
    }


    public void execute() {
        try {
            ChangeNicknameActivity_.callSuperSubmitNickname(activity, view, newName);
        } catch (Throwable e) {
            // Any throwable goes to the default uncaught-exception handler, so a failure on the
            // executor thread is reported instead of being lost.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }

}
