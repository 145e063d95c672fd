/*
 * Background task that runs the application's base syncParams with the show flag and activity
 * captured at construction, on the executor BackgroundExecutor picks for it.
 */
package com.bellator.ddesan;

import android.app.Activity;

import org.androidannotations.api.BackgroundExecutor;

class ApplicationSyncParamsTask extends BackgroundExecutor.Task {

    final MainApplication_ application;
    private final boolean show;
    private final Activity activity;

    ApplicationSyncParamsTask(MainApplication_ application, String id, int delay, String serial,
                              boolean show, Activity activity) {
        super(id, delay, serial);
        this.application = application;
        this.show = show;
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            MainApplication_.callSuperSyncParams(application, show, activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
