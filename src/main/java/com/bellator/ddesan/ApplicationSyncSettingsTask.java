/*
 * Background task that forwards to the application's product-settings sync; it captures no
 * arguments beyond the application itself.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs syncProductSettings on the background executor.
 */
class ApplicationSyncSettingsTask extends BackgroundExecutor.Task {

    final MainApplication_ application;

    ApplicationSyncSettingsTask(MainApplication_ application, String id, int delay, String serial) {
        // Id, delay and serial go to the AndroidAnnotations task; tasks sharing a serial key run
        // one after another.
        super(id, delay, serial);
        this.application = application;
    }

    @Override
    public void execute() {
        try {
            MainApplication_.callSuperSyncProductSettings(application);
        } catch (Throwable e) {
            // Errors reach the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
