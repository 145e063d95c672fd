/*
 * Background task, queued under an id, delay and serial key, that runs the owner's order
 * cancellation; any throwable goes to the default uncaught-exception handler instead of escaping.
 */
package com.bellator.ddesan.view;

import org.androidannotations.api.BackgroundExecutor;

class CancelOrderTask extends BackgroundExecutor.Task {
    final MyActivitiesItemViewImpl owner;

    CancelOrderTask(MyActivitiesItemViewImpl owner, String id, int delay, String serial) {
        super(id, delay, serial);
        this.owner = owner;
    }

    @Override
    public void execute() {
        try {
            owner.superCancelOrder();
            return;
        } catch(Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
