/*
 * Click listener that calls the held NormalActivityItemView's onDetailsClick. The clicked view is
 * not passed on.
 */
package com.bellator.ddesan.view;

import android.view.View;

class NormalActivityItemClickListener
    implements  View.OnClickListener
{

    final NormalActivityItemView item;

    NormalActivityItemClickListener(NormalActivityItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onDetailsClick();
    }

}
