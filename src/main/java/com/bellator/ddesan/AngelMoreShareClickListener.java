/*
 * Click listener that forwards any click on its view to the activity's shareText, ignoring which
 * view fired.
 */
package com.bellator.ddesan;

import android.view.View;

class AngelMoreShareClickListener implements View.OnClickListener {

    final AngelActivity_ activity;

    AngelMoreShareClickListener(AngelActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareText();
    }
}
