/*
 * Click listener that forwards every click to the activity's onChangePasswordClick, ignoring which
 * view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainChangePasswordClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainChangePasswordClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onChangePasswordClick();
    }
}
