/*
 * Holds the application and name as given, null included; every run repeats the same registerPush
 * call with them.
 */
package com.bellator.ddesan;

/**
 * Defers registerPush with the captured name until run.
 */
class ApplicationRegisterPushRunnable implements Runnable {

    final MainApplication_ application;
    private final String name;

    ApplicationRegisterPushRunnable(MainApplication_ application, String name) {
        this.application = application;
        this.name = name;
    }

    @Override
    public void run() {
        MainApplication_.callSuperRegisterPush(application, name);
    }
}
