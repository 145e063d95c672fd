package com.bellator.ddesan;

import android.view.View;

/**
 * Passes the clicked view on to onConfirmClick.
 */
class OrderConfirmViewListener implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmViewListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onConfirmClick(view);
    }
}
