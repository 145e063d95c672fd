/*
 * Click handler that triggers the hosting Activity's back handling when the clicked view's context
 * is an Activity, and otherwise does nothing.
 */
package com.bellator.ddesan.view;

import android.app.Activity;
import android.view.View;

class BackButtonListener implements ViewClickHandler {
    final MyActivitiesTopBar topBar;

    BackButtonListener(MyActivitiesTopBar topBar) {
        this.topBar = topBar;
    }

    @Override
    public void handleClick(View view) {
        if(view.getContext() instanceof Activity) {
            ((Activity)view.getContext()).onBackPressed();
        }
    }
}
