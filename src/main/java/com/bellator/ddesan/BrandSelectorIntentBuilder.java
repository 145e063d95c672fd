/*
 * Builds the intent that opens BrandSelectorActivity_. When a fragment is held, the result request
 * goes through the fragment, so its own onActivityResult gets the reply. Otherwise the base
 * builder starts the activity from the context.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class BrandSelectorIntentBuilder extends ActivityIntentBuilder<BrandSelectorIntentBuilder> {
    private Fragment fragment;

    public BrandSelectorIntentBuilder(Context context) {
        super(context, BrandSelectorActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if(this.fragment != null) {
            this.fragment.startActivityForResult(this.intent, requestCode);
        } else {
            super.startForResult(requestCode);
        }

    }
}
