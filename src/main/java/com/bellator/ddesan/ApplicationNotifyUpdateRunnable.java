package com.bellator.ddesan;

/**
 * Holds url and prompt so notifyUpdate runs with them whenever this is executed.
 */
class ApplicationNotifyUpdateRunnable implements Runnable {

    final MainApplication_ application;
    private final String url;
    private final String prompt;

    ApplicationNotifyUpdateRunnable(MainApplication_ application, String url, String prompt) {
        this.application = application;
        this.url = url;
        this.prompt = prompt;
    }

    @Override
    public void run() {
        MainApplication_.callSuperNotifyUpdate(application, url, prompt);
    }
}
