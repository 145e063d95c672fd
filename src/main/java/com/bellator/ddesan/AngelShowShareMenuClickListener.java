/*
 * Click listener that calls showShareMenu on the activity held from construction, without using
 * the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class AngelShowShareMenuClickListener implements View.OnClickListener {

    final AngelActivity_ activity;

    AngelShowShareMenuClickListener(AngelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showShareMenu();
    }
}
