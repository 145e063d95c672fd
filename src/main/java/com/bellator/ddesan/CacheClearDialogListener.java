/*
 * Dialog button handler that logs out and restarts through the application, using the context
 * given at construction. It ignores the button index and the dialog.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.DialogInterface;

class CacheClearDialogListener implements DialogInterface.OnClickListener {

    private final Context context;
    final MainApplication application;

    CacheClearDialogListener(MainApplication application, Context context) {
        this.application = application;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        application.logoutAndRestart(context);
    }

}
