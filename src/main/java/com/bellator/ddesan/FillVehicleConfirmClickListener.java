/*
 * Any click calls the activity's submit, whichever view was clicked; the listener keeps no state
 * beyond the activity.
 */
package com.bellator.ddesan;

import android.view.View;

class FillVehicleConfirmClickListener
    implements View.OnClickListener
{

    final FillVehicleInfoActivity_ activity;

    FillVehicleConfirmClickListener(FillVehicleInfoActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.submit();
    }

}
