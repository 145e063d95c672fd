package com.bellator.ddesan;

import android.content.DialogInterface;

class OrderConfirmCancelListener implements DialogInterface.OnClickListener {

    final OrderConfirmActivity activity;

    OrderConfirmCancelListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any button closes the activity; the button index is ignored.
        this.activity.finish();
    }

}
