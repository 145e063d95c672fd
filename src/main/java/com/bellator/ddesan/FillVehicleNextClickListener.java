package com.bellator.ddesan;

import android.view.View;

class FillVehicleNextClickListener
    implements View.OnClickListener
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleNextClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submit();
    }

}
