/*
 * Click listener that forwards every click to the activity's onMyActivitiesClick, ignoring which
 * view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainMyActivitiesClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainMyActivitiesClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onMyActivitiesClick();
    }
}
