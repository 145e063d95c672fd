package com.bellator.ddesan;

import android.view.View;

/**
 * Every click calls onClearCacheClick; the clicked view is ignored.
 */
class MainSupportClickListener implements View.OnClickListener {

    final MainActivity_ activity;

    MainSupportClickListener(MainActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClearCacheClick();
    }
}
