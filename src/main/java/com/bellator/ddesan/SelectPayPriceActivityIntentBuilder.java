/*
 * Builds the intent for SelectPayPriceActivity_, carrying a graduation step, a maximum and a
 * minimum as int extras. startForResult launches through a held fragment when there is one;
 * otherwise it uses the base builder.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class SelectPayPriceActivityIntentBuilder extends ActivityIntentBuilder<SelectPayPriceActivityIntentBuilder> {

    private Fragment fragment;

    public SelectPayPriceActivityIntentBuilder(Context context) {
        super(context, SelectPayPriceActivity_.class);
    }

    /**
     * Each setter stores its int under a fixed key and casts the base builder's return back to
     * this type so that calls can chain.
     */
    public SelectPayPriceActivityIntentBuilder setGraduation(int graduation) {
        return (SelectPayPriceActivityIntentBuilder) super.extra("extraGraduation", graduation);
    }

    public SelectPayPriceActivityIntentBuilder setMaxValue(int maxValue) {
        return (SelectPayPriceActivityIntentBuilder) super.extra("extraMaxValue", maxValue);
    }

    /**
     * For example, setMinValue(10).setMaxValue(100) leaves extraMinValue=10 and extraMaxValue=100
     * on the same intent, with no check made between them.
     */
    public SelectPayPriceActivityIntentBuilder setMinValue(int minValue) {
        return (SelectPayPriceActivityIntentBuilder) super.extra("extraMinValue", minValue);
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
