/*
 * Builds the intent that opens OrderConfirmActivity_ and stores the order's price, volume, gas
 * type and campaign values as named extras. Each setter returns the builder, so calls chain before
 * the start.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class OrderConfirmActivityBuilder
    extends ActivityIntentBuilder<OrderConfirmActivityBuilder>
{

    private Fragment fragment;

    public OrderConfirmActivityBuilder(Context context) {
        super(context, OrderConfirmActivity_.class);
    }

    /**
     * The key strings here are how the values are found again in the intent. A reader using any
     * other key gets no value.
     */
    public OrderConfirmActivityBuilder setPayPrice(double payPrice) {
        return super.extra("extraPayPrice", payPrice);
    }

    public OrderConfirmActivityBuilder setGasType(String gasType) {
        return super.extra("extraGasType", gasType);
    }

    public OrderConfirmActivityBuilder setOldPrice(double oldPrice) {
        return super.extra("extraOldPrice", oldPrice);
    }

    public OrderConfirmActivityBuilder setShopCampaignJsonStr(String shopCampaignJsonStr) {
        return super.extra("extraShopCampaignJSONStr", shopCampaignJsonStr);
    }

    public OrderConfirmActivityBuilder setGasVolume(double gasVolume) {
        return super.extra("extraGasVolume", gasVolume);
    }

    /**
     * When a fragment is set, the fragment starts the intent, so the result comes back to that
     * fragment. Otherwise the base builder starts it from the context.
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
