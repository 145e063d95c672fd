/*
 * Builds and launches the intent that opens AngelActivity_. If a fragment is held, startForResult
 * launches through that fragment so it receives the result; otherwise the base builder launches
 * from its context.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AngelActivityIntentBuilder extends ActivityIntentBuilder<AngelActivityIntentBuilder> {

    private Fragment fragment;

    public AngelActivityIntentBuilder(Context context) {
        super(context, AngelActivity_.class);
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
