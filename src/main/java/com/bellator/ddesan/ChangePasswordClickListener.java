/*
 * Forwards clicks on the view it is attached to to the ChangePasswordActivity_'s onSubmit, passing
 * along the clicked view.
 */
package com.bellator.ddesan;

import android.view.View;

class ChangePasswordClickListener
    implements View.OnClickListener
{

    final ChangePasswordActivity_ activity;

    ChangePasswordClickListener(ChangePasswordActivity_ activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onSubmit(view);
    }

}
