package com.bellator.ddesan;

import android.app.Activity;

/**
 * Captures activity, title and message so showUpdateDialog can run later from whichever queue this
 * is posted to.
 */
class ApplicationDialogRunnable implements Runnable {

    final MainApplication_ application;
    private final Activity activity;
    private final String title;
    private final String message;

    ApplicationDialogRunnable(MainApplication_ application, Activity activity, String title,
                              String message) {
        this.application = application;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        MainApplication_.callSuperShowUpdateDialog(application, activity, title, message);
    }
}
