/*
 * Broadcast receiver bound to a CodeValidatingActivity that asks it to load an order's details
 * when a matching broadcast arrives.
 */
package com.bellator.ddesan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CodeValidatingReceiver
        extends BroadcastReceiver {

    final CodeValidatingActivity activity;

    CodeValidatingReceiver(CodeValidatingActivity activity) {
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // Only an action_type of 2 triggers a fetch. A missing extra defaults to 0 and is ignored,
        // as is any other value.
        if (intent.getIntExtra("action_type", 0)
                == 2) {
            activity.fetchOrderDetail(intent.getStringExtra("order_code"));
        }
    }
}
