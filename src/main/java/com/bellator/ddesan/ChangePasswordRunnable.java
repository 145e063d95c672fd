/*
 * Wraps a plain finish of a ChangePasswordActivity_ so the call can be posted to a handler.
 */
package com.bellator.ddesan;

class ChangePasswordRunnable
    implements Runnable
{

    final ChangePasswordActivity_ activity;

    ChangePasswordRunnable(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangePasswordActivity_.callSuperFinish(activity);
    }

}
