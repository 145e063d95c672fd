/*
 * Touch listener that closes the slide menu and hides the main view on every touch event, not only
 * a tap.
 */
package com.bellator.ddesan;

import android.view.MotionEvent;
import android.view.View;

class MainMenuTouchListener implements View.OnTouchListener {

    final MainActivity activity;

    MainMenuTouchListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.slideMenu.closeMenu();
        this.activity.mainView.setVisibility(View.GONE);
        // Returning true consumes the event, so nothing beneath receives it.
        return true;
    }
}
