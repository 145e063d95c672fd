/*
 * Builds and launches the intent that opens ResetPasswordActivity_. When a fragment is held,
 * startForResult launches through it so that fragment receives the result; otherwise the base
 * builder starts the activity from its context.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ResetPasswordActivityIntentBuilder extends ActivityIntentBuilder<ResetPasswordActivityIntentBuilder> {

    private Fragment fragment;

    public ResetPasswordActivityIntentBuilder(Context context) {
        super(context, ResetPasswordActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}
