/*
 * Click listener that opens the personal dimension code screen by calling openDimensionCode on the
 * fragment it was built with.
 */
package com.bellator.ddesan;

import android.view.View;

class HomeDimensionClickListener implements View.OnClickListener {

    final HomeFragmentViews fragment;

    HomeDimensionClickListener(HomeFragmentViews fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.openDimensionCode();
    }
}
