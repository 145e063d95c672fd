/*
 * Wraps a finish-with-result call on a ChangeNicknameActivity_ so the call can be posted to a
 * handler and run later.
 */
package com.bellator.ddesan;

class ChangeNicknameRunnable
    implements Runnable
{

    final ChangeNicknameActivity_ activity;

    ChangeNicknameRunnable(ChangeNicknameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChangeNicknameActivity_.callSuperFinishWithResult(activity);
    }

}
