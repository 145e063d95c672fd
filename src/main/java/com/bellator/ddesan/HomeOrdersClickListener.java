/*
 * Click listener that opens the my-activities screen through the fragment's openMyActivities,
 * ignoring the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class HomeOrdersClickListener implements View.OnClickListener {

    final HomeFragmentViews fragment;

    HomeOrdersClickListener(HomeFragmentViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMyActivities();
    }
}
