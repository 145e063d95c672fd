/*
 * A list item showing one shop campaign from a JSON object. bindShop stores the JSON, reads its
 * Campaign and Shop objects, and shows up to two fuel lines. Each line pairs the shop's price with
 * the campaign's discount, both keyed by fuel type, and the item also shows the shop name,
 * distance and icon. The details button either opens the details screen with the stored JSON as a
 * string, or logs out and restarts when the saved access token is empty.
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

@EViewGroup(R.layout.item_normalactivity)
public class ShopActivityItemView extends LinearLayout {
	@App MainApplication app;
	@Pref InterfacePref prefs;
	@ViewById(R.id.activityShopName) TextView shopNameView;
	@ViewById(R.id.activityDistance) TextView distanceView;
	@ViewById(R.id.activityGasA) TextView gasAView;
	@ViewById(R.id.activityPrivilegeA) TextView privilegeAView;
	@ViewById(R.id.activityGasB) TextView gasBView;
	@ViewById(R.id.activityPrivilegeB) TextView privilegeBView;
	@ViewById(R.id.activityShopIcon) ImageView shopIconView;
	
	/**
	 * Starts as an empty object, so a click before bindShop sends "{}".
	 */
	JSONObject shopJson = new JSONObject();

	public ShopActivityItemView(Context context) {
		super(context);
	}
	
	/**
	 * The access token is checked on every click, not at bind time.
	 */
	@Click(R.id.activityDetailsBtn) protected void onDetailsClick() {
		if(shopJson!=null) {
			if(TextUtils.isEmpty(prefs.getAccessToken().get())){
				app.logoutAndRestart(getContext());
			} else {
				ShopActivitiesDetailsActivity_.createIntentBuilder(getContext())
					.setShopCampaignJsonStr(shopJson.toString()).start();
			}
		}
	}
	
	/**
	 * Missing objects and arrays are replaced by empty ones, so every opt lookup below returns a
	 * default instead of throwing.
	 */
	public void bindShop(JSONObject json){
		this.shopJson = json;
		
		JSONObject campaign = json.optJSONObject("Campaign");
		if(campaign==null) campaign = new JSONObject();
		JSONObject shop = json.optJSONObject("Shop");
		if(shop==null) shop = new JSONObject();
		
		JSONArray oilArray = shop.optJSONArray("oil_type");
		JSONObject priceObj = shop.optJSONObject("oil_price");
		JSONObject discountObj = campaign.optJSONObject("subtract_price");
				
		if(oilArray==null) oilArray = new JSONArray();
		if(priceObj==null) priceObj = new JSONObject();
		if(discountObj==null) discountObj = new JSONObject();
		
		// All four views are hidden first, so a reused item bound to a shop with fewer fuel types
		// drops its old lines.
		gasAView.setVisibility(GONE);
		privilegeAView.setVisibility(GONE);
		gasBView.setVisibility(GONE);
		privilegeBView.setVisibility(GONE);
		
		if(oilArray.length()>0){
			String oilType = oilArray.optString(0);
			gasAView.setVisibility(VISIBLE);
			// optDouble returns NaN for a missing key. For example, oil_type ["A"] with oil_price
			// {"A": 7.5} shows 7.5, while a subtract_price lacking "A" shows NaN as the discount.
			gasAView.setText(getContext().getString(R.string.activity_gas, app.getStringSafe(oilType), priceObj.optDouble(oilType)));
			privilegeAView.setVisibility(VISIBLE);
			privilegeAView.setText(getContext().getString(R.string.activity_privilege, discountObj.optDouble(oilType)));
		}
		// The second line appears only with at least two fuel types. Entries beyond the second are
		// ignored.
		if (oilArray.length() > 1) {
			String oilType = oilArray.optString(1);
			gasBView.setVisibility(VISIBLE);
			gasBView.setText(getContext().getString(R.string.activity_gas, app.getStringSafe(oilType), priceObj.optDouble(oilType)));
			privilegeBView.setVisibility(VISIBLE);
			privilegeBView.setText(getContext().getString(R.string.activity_privilege, discountObj.optDouble(oilType)));
		}
		// A missing name or distance shows as an empty string.
		shopNameView.setText(shop.optString("shop_name"));
		distanceView.setText(shop.optString("distance"));
		app.getSdkClient().displayImage(shop.optString("shop_icon"), shopIconView);
	}

}
