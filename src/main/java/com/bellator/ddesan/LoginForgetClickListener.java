/*
 * Click listener that opens the reset-password screen via the activity's openResetPassword,
 * ignoring the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class LoginForgetClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    LoginForgetClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openResetPassword();
    }
}
