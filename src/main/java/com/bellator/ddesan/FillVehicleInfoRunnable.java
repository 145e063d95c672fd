package com.bellator.ddesan;

class FillVehicleInfoRunnable
    implements Runnable
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleInfoRunnable(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FillVehicleInfoActivity_.callSuperOnUpdateSuccess(activity);
    }

}
