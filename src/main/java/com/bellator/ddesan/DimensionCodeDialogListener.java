/*
 * Dialog button handler that logs the user out and restarts the app through the activity's
 * application object, whichever button index is pressed.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class DimensionCodeDialogListener
    implements DialogInterface.OnClickListener
{

    final DimensionCodeActivity activity;

    DimensionCodeDialogListener(DimensionCodeActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.app.logoutAndRestart(activity);
    }

}
