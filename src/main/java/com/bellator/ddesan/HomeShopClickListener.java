/*
 * Click listener that opens the shop activities screen through the fragment's openShopActivities,
 * ignoring the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class HomeShopClickListener implements View.OnClickListener {

    final HomeFragmentViews fragment;

    HomeShopClickListener(HomeFragmentViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openShopActivities();
    }
}
