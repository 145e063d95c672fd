/*
 * TopbarClickCallback that calls onBackPressed when the clicked view's context is an Activity. In
 * any other context, such as a wrapped context, the click does nothing.
 */
package com.bellator.ddesan.view;

import android.app.Activity;
import android.view.View;

class TopbarBackClickListener
    implements  TopbarClickCallback
{

    final Topbar topbar;

    TopbarBackClickListener(Topbar topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onViewClick(View view) {
        if (view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).onBackPressed();
        }
    }

}
