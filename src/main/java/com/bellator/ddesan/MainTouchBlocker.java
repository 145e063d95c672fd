/*
 * Touch listener that consumes every touch event by returning true, so views underneath never get
 * them. It changes no state.
 */
package com.bellator.ddesan;

import android.view.MotionEvent;
import android.view.View;

class MainTouchBlocker implements View.OnTouchListener {

    final MainActivity activity;

    MainTouchBlocker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
