/*
 * Click listener that passes each click, with its view, to the held Topbar_'s onBackClick.
 */
package com.bellator.ddesan.view;

import android.view.View;

class TopbarClickListener
    implements  View.OnClickListener
{

    final Topbar_ topbar;

    TopbarClickListener(Topbar_ topbar) {
        this.topbar = topbar;
    }

    @Override
    public void onClick(View view) {
        topbar.onBackClick(view);
    }

}
