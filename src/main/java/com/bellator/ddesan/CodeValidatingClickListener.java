/*
 * Routes clicks to the CodeValidatingActivity_'s onModifyOrder. The clicked view itself is
 * ignored.
 */
package com.bellator.ddesan;

import android.view.View;

class CodeValidatingClickListener
    implements View.OnClickListener
{

    final CodeValidatingActivity_ activity;

    CodeValidatingClickListener(CodeValidatingActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onModifyOrder();
    }

}
