package com.bellator.ddesan;

/**
 * Holds key and value so notifyUpdate runs with them whenever this is executed.
 */
class ApplicationNotifyUpdateRunnable implements Runnable {

    final MainApplication_ application;
    private final String key;
    private final String value;

    ApplicationNotifyUpdateRunnable(MainApplication_ application, String key, String value) {
        this.application = application;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        MainApplication_.callSuperNotifyUpdate(application, key, value);
    }
}
