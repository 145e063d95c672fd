package com.bellator.ddesan;

/**
 * Defers registerPush with the captured name until run.
 */
class ApplicationSaveRunnable implements Runnable {

    final MainApplication_ application;
    private final String name;

    ApplicationSaveRunnable(MainApplication_ application, String name) {
        this.application = application;
        this.name = name;
    }

    @Override
    public void run() {
        MainApplication_.callSuperRegisterPush(application, name);
    }
}
