/*
 * Forwards a click on the back view to MyActivitiesTopBar_.onBackClick, which passes it to the
 * bar's current back handler.
 */
package com.bellator.ddesan.view;

import android.view.View;

class MyActivitiesTopBarClickListener implements View.OnClickListener {
    final MyActivitiesTopBar_ activitiesBar;
    MyActivitiesTopBarClickListener(MyActivitiesTopBar_ activitiesBar){
        this.activitiesBar = activitiesBar;
    }
    @Override
    public void onClick(View v) {
        activitiesBar.onBackClick(v);
    }
}
