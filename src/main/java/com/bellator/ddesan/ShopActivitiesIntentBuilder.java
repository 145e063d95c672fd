/*
 * Builds and launches the intent for ShopActivitiesActivity_. When a fragment is held,
 * startForResult launches through it so that fragment receives the result; otherwise the base
 * builder starts it.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ShopActivitiesIntentBuilder extends ActivityIntentBuilder<ShopActivitiesIntentBuilder> {

    private Fragment fragment;

    public ShopActivitiesIntentBuilder(Context context) {
        super(context, ShopActivitiesActivity_.class);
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
