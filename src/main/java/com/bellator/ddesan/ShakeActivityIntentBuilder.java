/*
 * Builds the intent for ShakeActivity_, carrying the shop campaign as JSON text in one string
 * extra. startForResult launches through a held fragment when there is one; otherwise it uses the
 * base builder.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class ShakeActivityIntentBuilder extends ActivityIntentBuilder<ShakeActivityIntentBuilder> {

    private Fragment fragment;

    public ShakeActivityIntentBuilder(Context context) {
        super(context, ShakeActivity_.class);
    }

    /**
     * The campaign is passed as raw JSON text under one string key, not as a parsed object, and
     * the builder is returned for chaining.
     */
    public ShakeActivityIntentBuilder setShopCampaignJsonStr(String shopCampaignJsonStr) {
        return (ShakeActivityIntentBuilder) super.extra("extraShopCampaignJSONStr", shopCampaignJsonStr);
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
