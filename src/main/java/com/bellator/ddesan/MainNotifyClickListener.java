package com.bellator.ddesan;

import android.view.View;

/**
 * Every click calls onAngelFundClick; the clicked view is ignored.
 */
class MainNotifyClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainNotifyClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAngelFundClick();
    }
}
