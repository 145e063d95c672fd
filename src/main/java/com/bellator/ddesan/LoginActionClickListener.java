package com.bellator.ddesan;

import android.view.View;

class LoginActionClickListener implements View.OnClickListener {

    final LoginActivity_ activity;

    LoginActionClickListener(LoginActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.openRegister();
    }
}
