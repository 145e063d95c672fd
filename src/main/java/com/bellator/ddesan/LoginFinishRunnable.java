package com.bellator.ddesan;

/**
 * Runs the real finish (the superclass one) whenever this runnable is run or posted.
 */
class LoginFinishRunnable implements Runnable {

    final LoginActivity_ activity;

    LoginFinishRunnable(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity_.callSuperFinish(this.activity);
    }
}
