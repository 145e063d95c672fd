/*
 * Click listener that forwards every click to the activity's onContactUsClick, ignoring which view
 * was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainContactUsClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainContactUsClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onContactUsClick();
    }
}
