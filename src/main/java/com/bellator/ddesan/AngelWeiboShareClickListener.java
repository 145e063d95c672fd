/*
 * Click listener that hands every click to the activity's shareToWeibo, ignoring which view was
 * clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class AngelWeiboShareClickListener
    implements View.OnClickListener
{

    final AngelActivity_ activity;

    AngelWeiboShareClickListener(AngelActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.shareToWeibo();
    }

}
