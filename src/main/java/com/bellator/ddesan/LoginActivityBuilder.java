/*
 * Intent builder for LoginActivity_ that starts it for a result either through a fragment or
 * through the builder's own context.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class LoginActivityBuilder extends ActivityIntentBuilder<LoginActivityBuilder> {

    private Fragment fragment;

    public LoginActivityBuilder(Context context) {
        super(context, LoginActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        // When a fragment is set, the result is delivered to that fragment's onActivityResult.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}
