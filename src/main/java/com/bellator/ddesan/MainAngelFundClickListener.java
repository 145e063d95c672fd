/*
 * Click listener that forwards every click to the activity's onAngelFundClick, ignoring which view
 * was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class MainAngelFundClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainAngelFundClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onAngelFundClick();
    }
}
