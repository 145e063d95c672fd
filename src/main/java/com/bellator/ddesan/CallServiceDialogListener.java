/*
 * Dialog button handler that opens the phone dialer with a fixed number, then closes the slide
 * menu and hides the main view.
 */
package com.bellator.ddesan;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallServiceDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    CallServiceDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_DIAL only fills in the dialer, so the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        activity.slideMenu.closeMenu();
        activity.mainView.setVisibility(View.GONE);
    }

}
