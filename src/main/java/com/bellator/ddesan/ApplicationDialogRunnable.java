package com.bellator.ddesan;

import android.app.Activity;

/**
 * Captures activity, url and prompt so showUpdateDialog can run later from whichever queue this
 * is posted to.
 */
class ApplicationDialogRunnable implements Runnable {

    final MainApplication_ application;
    private final Activity activity;
    private final String url;
    private final String prompt;

    ApplicationDialogRunnable(MainApplication_ application, Activity activity, String url,
                              String prompt) {
        this.application = application;
        this.activity = activity;
        this.url = url;
        this.prompt = prompt;
    }

    @Override
    public void run() {
        MainApplication_.callSuperShowUpdateDialog(application, activity, url, prompt);
    }
}
