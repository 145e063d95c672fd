package com.bellator.ddesan;

import android.view.View;

class FillVehicleInfoSecondClickListener
        implements View.OnClickListener {

    final FillVehicleInfoActivity_ activity;

    FillVehicleInfoSecondClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openBrandSelector();
    }

}
