package com.bellator.ddesan;

/**
 * Runs the real finish (the superclass one) whenever this runnable is run or posted.
 */
class LoginPostRunnable implements Runnable {

    final LoginActivity_ activity;

    LoginPostRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperFinish(this.activity);
    }
}
