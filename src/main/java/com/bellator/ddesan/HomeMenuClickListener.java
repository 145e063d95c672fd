/*
 * Click listener that shows the main menu by calling openMenu on the fragment it was built with.
 */
package com.bellator.ddesan;

import android.view.View;

class HomeMenuClickListener implements View.OnClickListener {

    final HomeFragmentViews fragment;

    HomeMenuClickListener(HomeFragmentViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openMenu();
    }
}
