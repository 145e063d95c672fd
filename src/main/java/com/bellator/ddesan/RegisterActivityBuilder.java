/*
 * Builds the intent that opens RegisterActivity_. It adds no extras and changes only who starts
 * the activity for a result.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class RegisterActivityBuilder
    extends ActivityIntentBuilder<RegisterActivityBuilder>
{

    private Fragment fragment;

    public RegisterActivityBuilder(Context context) {
        super(context, RegisterActivity_.class);
    }

    /**
     * A set fragment starts the intent, so the result returns to that fragment. Otherwise the base
     * builder starts it.
     */
    @Override
    public void startForResult(int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }
    }

}
