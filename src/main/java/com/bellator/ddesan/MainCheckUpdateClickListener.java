/*
 * Click listener that forwards every click to the activity's onCheckUpdateClick, ignoring which
 * view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainCheckUpdateClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainCheckUpdateClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onCheckUpdateClick();
    }
}
