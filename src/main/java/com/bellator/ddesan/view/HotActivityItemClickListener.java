/*
 * Click listener that calls the held HotActivityItemViewImpl's onItemClick. The clicked view
 * itself is ignored.
 */
package com.bellator.ddesan.view;

import android.view.View;

class HotActivityItemClickListener
    implements  View.OnClickListener
{

    final HotActivityItemViewImpl item;

    HotActivityItemClickListener(HotActivityItemViewImpl item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.onItemClick();
    }

}
