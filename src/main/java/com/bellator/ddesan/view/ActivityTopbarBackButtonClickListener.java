/*
 * Click listener that hands each click to the held ActivityTopbar_'s onBackClick. The clicked view
 * is passed along unchanged.
 */
package com.bellator.ddesan.view;

import android.view.View;

class ActivityTopbarBackButtonClickListener
    implements  View.OnClickListener
{

    final ActivityTopbar_ topbar;

    ActivityTopbarBackButtonClickListener(ActivityTopbar_ topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View view) {
        topbar.onBackClick(view);
    }

}
