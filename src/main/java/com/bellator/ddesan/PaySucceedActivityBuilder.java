/*
 * Builds the intent that opens PaySucceedActivity_. It carries only one extra, a campaign JSON
 * string, which the setter stores as text.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class PaySucceedActivityBuilder
    extends ActivityIntentBuilder<PaySucceedActivityBuilder>
{

    private Fragment fragment;

    public PaySucceedActivityBuilder(Context context) {
        super(context, PaySucceedActivity_.class);
    }

    public PaySucceedActivityBuilder setShopCampaignJsonStr(String shopCampaignJsonStr) {
        return super.extra("extraShopCampaignJSONStr", shopCampaignJsonStr);
    }

    /**
     * When a fragment is set, the fragment starts the intent, so the result returns to that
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
