/*
 * Dialog button listener that calls the held MyActivitiesItemView's cancelOrder. It does so
 * whatever value the which argument has.
 */
package com.bellator.ddesan.view;

import android.content.DialogInterface;

class OrderCancelDialogListener
    implements  DialogInterface.OnClickListener
{

    final MyActivitiesItemView item;

    OrderCancelDialogListener(MyActivitiesItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        item.cancelOrder();
    }

}
