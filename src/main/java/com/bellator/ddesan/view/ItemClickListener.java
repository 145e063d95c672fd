/*
 * Click listener that forwards every tap on an item view to its owner's order-detail opening.
 */
package com.bellator.ddesan.view;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final MyActivitiesItemViewImpl owner;

    ItemClickListener(MyActivitiesItemViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.openOrderDetail();
    }
}
