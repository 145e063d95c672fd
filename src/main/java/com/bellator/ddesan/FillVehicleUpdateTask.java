/*
 * Task wrapper whose id, delay and serial go to BackgroundExecutor.Task, which uses them for
 * cancelling, delaying and serial ordering.
 */
package com.bellator.ddesan;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Runs the activity's updateVehicle() through BackgroundExecutor.
 */
class FillVehicleUpdateTask extends BackgroundExecutor.Task {

    final FillVehicleInfoActivity_ activity;

    FillVehicleUpdateTask(FillVehicleInfoActivity_ activity, String id,int delay,String serial) {
        super(id, delay, serial);
        this.activity = activity;
    }

    @Override
    public void execute() {
        try {
            FillVehicleInfoActivity_.callSuperUpdateVehicle(activity);
        } catch (Throwable e) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
        }
    }
}
