/*
 * Long-click listener that asks the owner to show its cancel dialog and returns true, marking the
 * long press consumed.
 */
package com.bellator.ddesan.view;

import android.view.View;

class ItemLongClickListener implements View.OnLongClickListener {
    final MyActivitiesItemViewImpl owner;

    ItemLongClickListener(MyActivitiesItemViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.showCancelDialog();
        return true;
    }
}
