package com.bellator.ddesan;

import android.content.Context;

/**
 * Captures key, context and flag so showAlertAndClear runs later with exactly these values.
 */
class ApplicationAlertRunnable implements Runnable {

    final MainApplication_ application;
    private final String key;
    private final Context context;
    private final boolean flag;

    ApplicationAlertRunnable(MainApplication_ application, String key, Context context,
                             boolean flag) {
        this.application = application;
        this.key = key;
        this.context = context;
        this.flag = flag;
    }

    @Override
    public void run() {
        MainApplication_.callSuperShowAlertAndClear(application, key, context, flag);
    }
}
