/*
 * Click listener that forwards every click to the activity's onClearCacheClick, ignoring which
 * view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainClearCacheClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainClearCacheClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClearCacheClick();
    }
}
