/*
 * Click listener that forwards every click to the activity's onAngelClick, ignoring which view was
 * clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainAngelClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainAngelClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAngelClick();
    }
}
