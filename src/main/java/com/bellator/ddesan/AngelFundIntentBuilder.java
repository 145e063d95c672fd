/*
 * Builds and launches the intent for AngelFundActivity_. startForResult routes the launch through
 * a held fragment when there is one, so the fragment gets the result; otherwise it uses the base
 * builder.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class AngelFundIntentBuilder extends ActivityIntentBuilder<AngelFundIntentBuilder> {

    private Fragment fragment;

    public AngelFundIntentBuilder(Context context) {
        super(context, AngelFundActivity_.class);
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
