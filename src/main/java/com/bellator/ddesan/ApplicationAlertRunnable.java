/*
 * Runnable that makes one alert call on the application with arguments fixed at construction;
 * running it twice repeats the same call.
 */
package com.bellator.ddesan;

import android.content.Context;

/**
 * Captures message, context and clearToken so showAlertAndClear runs later with exactly these values.
 */
class ApplicationAlertRunnable implements Runnable {

    final MainApplication_ application;
    private final String message;
    private final Context context;
    private final boolean clearToken;

    ApplicationAlertRunnable(MainApplication_ application, String message, Context context,
                             boolean clearToken) {
        this.application = application;
        this.message = message;
        this.context = context;
        this.clearToken = clearToken;
    }

    @Override
    public void run() {
        // The application is passed in explicitly because this runnable is a separate class, not
        // the application itself.
        MainApplication_.callSuperShowAlertAndClear(application, message, context, clearToken);
    }
}
