/*
 * Click listener that passes every click, with its view, to the held ActivityTopbar_'s
 * onDistanceClick. It adds no logic of its own.
 */
package com.bellator.ddesan.view;

import android.view.View;

class ActivityTopbarDistanceItemEClickListener
    implements  View.OnClickListener
{

    final ActivityTopbar_ topbar;

    ActivityTopbarDistanceItemEClickListener(ActivityTopbar_ topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View view) {
        topbar.onDistanceClick(view);
    }

}
