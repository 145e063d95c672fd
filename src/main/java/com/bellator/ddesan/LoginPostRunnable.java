package com.bellator.ddesan;

/**
 * Calls onViewsReady whenever this runnable is run or posted.
 */
class LoginPostRunnable implements Runnable {

    final LoginActivity_ activity;

    LoginPostRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.onViewsReady();
    }
}
