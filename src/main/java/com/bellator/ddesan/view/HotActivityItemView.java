/*
 * Row view for one campaign entry given as JSON with Campaign and Shop parts. bind stores the
 * whole object in details and fills the shop name, distance, icon and up to two discount lines. A
 * click on the row container opens the details screen with the stored JSON, but only while an
 * access token exists; otherwise it calls logoutAndRestart. The views, prefs and app are assigned
 * by the Impl subclass, so that subclass must finish inflating before bind or a click.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication;
import com.bellator.ddesan.R;
import com.bellator.ddesan.ShopActivitiesDetailsActivity_;
import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONObject;

@EViewGroup(R.layout.item_hotactivity)
public class HotActivityItemView extends LinearLayout {

    @App
    MainApplication app;
    @Pref
    InterfacePref prefs;

    public HotActivityItemView(Context context) {
        super(context);
    }

    @ViewById(R.id.activityShopName) //店名
    TextView shopNameView;

    @ViewById(R.id.activity_description_a)
    TextView descriptionAView;

    @ViewById(R.id.activity_description_b)
    TextView descriptionBView;

    @ViewById(R.id.activityTips) //提示信息
    TextView tipsView;

    @ViewById(R.id.activityDistance)
    TextView distanceView;

    @ViewById(R.id.activityCount)
    TextView countView;

    @ViewById(R.id.activityShopIcon)
    ImageView shopIconView;

    /**
     * Starts as an empty object, so a click before bind opens the details screen with "{}".
     */
    JSONObject details = new JSONObject();

    @Click(R.id.activity_item_container)
    protected void onItemClick() {
        if (details != null) {
            // An empty or missing access token sends the user through logoutAndRestart instead of
            // opening details.
            if (TextUtils.isEmpty(prefs.getAccessToken().get())) {
                app.logoutAndRestart(getContext());
            } else {
                // The full bound object is passed as a string, so the details screen receives both
                // Campaign and Shop.
                ShopActivitiesDetailsActivity_.createIntentBuilder(getContext())
                        .setShopCampaignJsonStr(details.toString()).start();
            }
        }
    }

    public void bind(JSONObject json) {
        details = json;
        // Each missing part is replaced by an empty object or array, so the opt calls below return
        // their defaults instead of failing.
        JSONObject campaign = json.optJSONObject("Campaign");
        if (campaign == null) {
            campaign = new JSONObject();
        }
        JSONObject shop = json.optJSONObject("Shop");
        if (shop == null) {
            shop = new JSONObject();
        }
        JSONObject subtractPrices = campaign.optJSONObject("subtract_price");
        if (subtractPrices == null) {
            subtractPrices = new JSONObject();
        }
        JSONArray oilTypes = shop.optJSONArray("oil_type");
        if (oilTypes == null) {
            oilTypes = new JSONArray();
        }
        // Both lines are hidden first, so a second bind with fewer oil types does not leave a line
        // from an earlier bind showing.
        descriptionAView.setVisibility(GONE);
        descriptionBView.setVisibility(GONE);
        // The first oil type fills line A and the second fills line B, and any further types are
        // not shown. Example: oil_type ["a","b"] with subtract_price {"a":0.5} gives line A with
        // 0.5 and line B with NaN, because optDouble returns NaN for a missing key.
        if (oilTypes.length() > 0) {
            String oilType = oilTypes.optString(0);
            descriptionAView.setVisibility(VISIBLE);
            // oil_limit reads as 0 when Campaign lacks it.
            descriptionAView.setText(
                    getContext().getString(
                            R.string.activity_description,
                            app.getStringSafe(oilType),
                            subtractPrices.optDouble(oilType),
                            campaign.optInt("oil_limit")
                    )
            );
        }
        if (oilTypes.length() > 1) {
            String oilType = oilTypes.optString(1);
            descriptionBView.setVisibility(VISIBLE);
            descriptionBView.setText(
                    getContext().getString(
                            R.string.activity_description,
                            app.getStringSafe(oilType),
                            subtractPrices.optDouble(oilType),
                            campaign.optInt("oil_limit")
                    )
            );
        }
        shopNameView.setText(shop.optString("shop_name"));
        distanceView.setText(shop.optString("distance"));
        app.getSdkClient().displayImage(shop.optString("shop_icon"), shopIconView);
    }
}
