/*
 * Builds the intent that opens CodeValidatingActivity_ with an optional campaign JSON string and a
 * modify-order flag as extras. It starts the activity for a result, through a support fragment
 * when one is held.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.androidannotations.api.builder.ActivityIntentBuilder;

public class CodeValidatingIntentBuilder
    extends ActivityIntentBuilder<CodeValidatingIntentBuilder>
{

    private Fragment fragmentSupport_;

    public CodeValidatingIntentBuilder(Context context) {
        super(context, CodeValidatingActivity_.class);
    }

    public CodeValidatingIntentBuilder setShopCampaignJson(String shopCampaignJson) {
        // Stored under the extraShopCampaignJSONStr key. Like the other setter, it returns this
        // builder so that calls can be chained.
        return super.extra("extraShopCampaignJSONStr", shopCampaignJson);
    }

    public CodeValidatingIntentBuilder setShowModifyOrder(boolean showModifyOrder) {
        return super.extra("extraShowModifyOrder", showModifyOrder);
    }

    @Override
    public void startForResult(int requestCode) {
        if (fragmentSupport_!= null) {
            fragmentSupport_.startActivityForResult(intent, requestCode);
        }  else {
            super.startForResult(requestCode);
        }
    }

}
