package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Calls the base loadOrders with the status captured at construction, not the activity's current one.
 */
class MyActivitiesLoadTask extends BackgroundExecutor.Task {

    final MyActivitiesActivity_ activity;
    private final int status;

    MyActivitiesLoadTask(MyActivitiesActivity_ activity, String id, int delay, String serial, int status) {
        super(id, delay, serial);
        this.activity = activity;
        this.status = status;
    }

    @Override
    public void execute() {
        try {
            MyActivitiesActivity_.callSuperLoadOrders(activity, status);
        } catch (Throwable e) {
            // Errors reach the default uncaught handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
