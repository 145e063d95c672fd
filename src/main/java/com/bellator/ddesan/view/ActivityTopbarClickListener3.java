package com.bellator.ddesan.view;

import android.view.View;

/**
 * Forwards the click, with the clicked view, to the topbar's onDistanceClick.
 */
class ActivityTopbarClickListener3
    implements  View.OnClickListener
{

    final ActivityTopbar_ topbar;

    ActivityTopbarClickListener3(ActivityTopbar_ topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View view) {
        topbar.onDistanceClick(view);
    }

}
