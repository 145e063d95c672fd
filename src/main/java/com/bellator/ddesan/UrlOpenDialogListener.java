/*
 * Dialog button handler that opens the URL given at construction in whatever app handles
 * ACTION_VIEW for it, started from the captured activity.
 */
package com.bellator.ddesan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UrlOpenDialogListener implements DialogInterface.OnClickListener {

    private final Activity activity;
    private final String url;
    final MainApplication application;

    UrlOpenDialogListener(MainApplication application, Activity activity, String url) {
        this.application = application;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // If no installed app can handle the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
    }

}
