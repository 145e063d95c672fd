/*
 * Click listener that forwards every click to the activity's onReduceClick, ignoring which view
 * was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class OrderConfirmReduceListener implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmReduceListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onReduceClick();
    }
}
