/*
 * Click listener that forwards every click to the activity's onIncreaseClick, ignoring which view
 * was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class OrderConfirmIncreaseListener implements View.OnClickListener {

    final OrderConfirmActivity_ activity;

    OrderConfirmIncreaseListener(OrderConfirmActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onIncreaseClick();
    }
}
