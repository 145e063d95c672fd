/*
 * Dialog button handler that asks the activity's mainApplication to restart into the main task,
 * passing the activity itself as context.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class OrderConfirmRestartListener implements DialogInterface.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmRestartListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.mainApplication.restartToMainTask(activity);
    }
}
