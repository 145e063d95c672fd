package com.bellator.ddesan;

import android.view.View;

class AngelActivityClickListener
    implements View.OnClickListener
{

    final AngelActivity_ activity;

    AngelActivityClickListener(AngelActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.shareToWeibo();
    }

}
