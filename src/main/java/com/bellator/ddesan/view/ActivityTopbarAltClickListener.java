package com.bellator.ddesan.view;

import android.view.View;

/**
 * Forwards the click, with the clicked view, to the topbar's onBackClick.
 */
class ActivityTopbarAltClickListener
    implements  View.OnClickListener
{

    final ActivityTopbar_ topbar;

    ActivityTopbarAltClickListener(ActivityTopbar_ topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View view) {
        topbar.onBackClick(view);
    }

}
