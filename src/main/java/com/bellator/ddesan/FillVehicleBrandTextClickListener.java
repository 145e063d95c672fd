/*
 * Any click opens the brand selector through the activity, exactly as
 * FillVehicleBrandImageClickListener does; the view is ignored.
 */
package com.bellator.ddesan;

import android.view.View;

class FillVehicleBrandTextClickListener
        implements View.OnClickListener {

    final FillVehicleInfoActivity_ activity;

    FillVehicleBrandTextClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openBrandSelector();
    }

}
