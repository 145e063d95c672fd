/*
 * Click listener that passes the clicked view straight to the activity's attemptLogin.
 */
package com.bellator.ddesan;

import android.view.View;

class LoginSubmitClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    LoginSubmitClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.attemptLogin(view);
    }
}
