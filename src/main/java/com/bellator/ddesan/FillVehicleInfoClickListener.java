package com.bellator.ddesan;

import android.view.View;

class FillVehicleInfoClickListener
    implements View.OnClickListener
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleInfoClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openBrandSelector();
    }

}
