/*
 * Click listener whose only job is forwarding: the activity's onConfirmClick receives the clicked
 * view itself, not one stored here.
 */
package com.bellator.ddesan;

import android.view.View;

/**
 * Passes the clicked view on to onConfirmClick.
 */
class OrderConfirmPayButtonListener implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmPayButtonListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick(view);
    }
}
