/*
 * Click listener for the login text that calls onMenuLoginClick, the same handler the login-image
 * listener uses.
 */
package com.bellator.ddesan;

import android.view.View;

class MainLoginTextClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainLoginTextClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onMenuLoginClick();
    }
}
