/*
 * Builds the intent for ShopActivitiesDetailsActivity_, carrying the shop campaign as JSON text.
 * startForResult launches through a held fragment when there is one, so that fragment gets the
 * result; otherwise it uses the base builder.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ShopActivitiesDetailsIntentBuilder extends ActivityIntentBuilder<ShopActivitiesDetailsIntentBuilder> {

    private Fragment fragment;

    public ShopActivitiesDetailsIntentBuilder(Context context) {
        super(context, ShopActivitiesDetailsActivity_.class);
    }

    /**
     * The campaign goes as raw JSON text under one string key, and the cast return lets further
     * builder calls chain.
     */
    public ShopActivitiesDetailsIntentBuilder setShopCampaignJsonStr(String shopCampaignJsonStr) {
        return (ShopActivitiesDetailsIntentBuilder) super.extra("extraShopCampaignJSONStr", shopCampaignJsonStr);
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
