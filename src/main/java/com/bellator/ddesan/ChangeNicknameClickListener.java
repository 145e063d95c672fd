/*
 * Click listener that passes each click, with the clicked view, to the held activity's onSubmit
 * method.
 */
package com.bellator.ddesan;

import android.view.View;

class ChangeNicknameClickListener implements View.OnClickListener {
    final ChangeNicknameActivity_ activity;

    ChangeNicknameClickListener(ChangeNicknameActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onSubmit(view);
    }
}
