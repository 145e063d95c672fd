/*
 * Each run calls FillVehicleInfoActivity_.callSuperOnUpdateSuccess with the held activity; it
 * takes no arguments and holds nothing else.
 */
package com.bellator.ddesan;

class FillVehicleUpdateSuccessRunnable
    implements Runnable
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleUpdateSuccessRunnable(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FillVehicleInfoActivity_.callSuperOnUpdateSuccess(activity);
    }

}
