/*
 * Dialog button handler that finishes the order confirm activity, whatever button index or dialog
 * is passed in.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;

class OrderConfirmCloseListener implements DialogInterface.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmCloseListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
