/*
 * Every click calls the activity's openRegister; the clicked view is ignored, as in
 * LoginForgetClickListener.
 */
package com.bellator.ddesan;

import android.view.View;

class LoginRegisterClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    LoginRegisterClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openRegister();
    }
}
