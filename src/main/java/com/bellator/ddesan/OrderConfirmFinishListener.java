/*
 * Dialog button handler that finishes the order confirm activity, ignoring both the dialog and the
 * button index.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class OrderConfirmFinishListener implements DialogInterface.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmFinishListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.activity.finish();
    }

}
