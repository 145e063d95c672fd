package com.bellator.ddesan;

import android.view.View;

/**
 * Every click calls onCheckUpdateClick; the clicked view is ignored.
 */
class MainPaymentClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainPaymentClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCheckUpdateClick();
    }
}
