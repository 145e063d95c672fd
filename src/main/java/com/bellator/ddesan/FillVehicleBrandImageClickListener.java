/*
 * Any click opens the brand selector through the activity; the clicked view is ignored, as in
 * FillVehicleBrandTextClickListener.
 */
package com.bellator.ddesan;

import android.view.View;

class FillVehicleBrandImageClickListener
    implements View.OnClickListener
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleBrandImageClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.openBrandSelector();
    }

}
