/*
 * Shows one campaign at a gas station and turns it into an order for a chosen oil type and pay
 * amount. parseArguments reads the JSON extra before the views exist. bindShopInfo then fills the
 * shop details and picks either the quota panel or the normal order form. submitLabelRes records
 * which of these the submit button stands for, and onSubmitClick dispatches on it. The pay amount
 * comes back from SelectPayPriceActivity as result 255, within bounds derived from the prices, and
 * recalcPrice turns it into a pre-discount price and a volume. Each resume places the user's last
 * location and the shop on the map.
 */
package com.bellator.ddesan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.ConstPref;
import com.pridevel.util.Formatters;
import com.pridevel.util.MoneyUtils;

import java.text.ParseException;
import java.util.HashMap;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * AndroidAnnotations builds a subclass named with a trailing underscore that does the injection,
 * so other screens start this one through the ShopActivitiesDetailsActivity_ builders.
 */
@SuppressLint("NewApi")
@EActivity(R.layout.activity_shop_activities_details)
public class ShopActivitiesDetailsActivity extends SwipeBackActivity {
	/**
	 * Raw JSON for the campaign, with a "Campaign" object and a "Shop" or "MerchantShop" object.
	 * An optional "CampaignOrder" restores an earlier order.
	 */
	@Extra
	String activityData;
	@App
	MainApplication app;
	@Pref
	ConstPref prefs;
	@Bean
	RequestFactory apiClient;

	@ViewById(R.id.bmapsView)
	MapView mapView;

	@ViewById(R.id.shop_name)
	TextView shopName;
	@ViewById(R.id.rbComment)
	RatingBar ratingBar;
	@ViewById(R.id.activity_details_details_address)
	TextView addressText;
	@ViewById(R.id.activity_details_details_time)
	TextView timeText;

	@ViewById(R.id.layout_hot_activity)
	View hotActivityLayout;
	@ViewById(R.id.oil_type_price_A)
	TextView oilPriceA;
	@ViewById(R.id.oil_type_price_B)
	TextView oilPriceB;
	@ViewById(R.id.layout_quota)
	View quotaLayout;
	@ViewById(R.id.textview_quota)
	TextView quotaText;
	@ViewById(R.id.textview_quota_got)
	TextView quotaGotText;
	@ViewById(R.id.textview_quota_got_detail)
	TextView quotaGotDetailText;
	@ViewById(R.id.textview_quota_full)
	TextView quotaFullText;

	@ViewById(R.id.layout_normal_activity)
	View normalActivityLayout;

	@ViewById(R.id.layout_gas_type_price_A)
	View gasTypeLayoutA;
	@ViewById(R.id.textview_gas_type_A)
	TextView gasTypeTextA;
	@ViewById(R.id.textview_gas_price_A)
	TextView gasPriceA;
	@ViewById(R.id.layout_gas_type_price_B)
	View gasTypeLayoutB;
	@ViewById(R.id.textview_gas_type_B)
	TextView gasTypeTextB;
	@ViewById(R.id.textview_gas_price_B)
	TextView gasPriceB;
	@ViewById(R.id.textview_gas_pay_price)
	TextView payPriceText;
	@ViewById(R.id.layout_gas_old_price)
	View oldPriceLayout;
	@ViewById(R.id.textview_gas_old_price)
	TextView oldPriceText;
	@ViewById(R.id.textview_gas_old_price_hint)
	TextView oldPriceHintText;
	@ViewById(R.id.textview_gas_volume)
	TextView volumeText;

	@ViewById(R.id.shop_activity_details_submit)
	Button submitButton;
	@ViewById(R.id.shop_activity_details_warning)
	TextView warningText;

	/**
	 * Key that onSubmitClick switches on. showCampaignState sets it to one of three labels and
	 * showNormalState sets it to the normal label, so it always matches the text on the submit
	 * button.
	 */
	private int submitLabelRes = R.string.shop_hot_activity_details_submit;

	private JSONObject rootJson = null;
	private JSONObject campaign = null;
	private JSONObject shop = null;
	private JSONObject campaignOrder = null;
	/**
	 * Only the shop's oil types that also have a subtract_price entry, in the shop's order.
	 * Positions 0 and 1 feed the A and B rows.
	 */
	private JSONArray oilTypes = null;
	private JSONObject oilPrices = null;
	private JSONObject subtractPrices = null;
	// oil type -> index in oilTypes
	private HashMap oilTypeIndex = new HashMap();

	/**
	 * An empty string means no oil type is chosen yet. optDouble on that key gives NaN, so
	 * recalcPrice does nothing until a type is picked.
	 */
	private String selectedOilType = "";
	/**
	 * Amount the user pays after the discount. oldPrice is what that money would cost at the list
	 * price, and volume is the litres it buys.
	 */
	private double payAmount = 0d;
	private double volume = 0d;
	private double oldPrice = 0d;

	private BDLocation location;
	private BaiduMap baiduMap;

	@AfterInject
	protected void parseArguments() {
		// With no extra there is nothing to show, so the screen closes at once. setupViews checks
		// isFinishing for this case.
		if (TextUtils.isEmpty(activityData)) {
			finish();
			return;
		}
		try {
			rootJson = new JSONObject(activityData);
			campaign = rootJson.optJSONObject("Campaign");

			shop = rootJson.optJSONObject("Shop");
			if (shop == null) {
				shop = rootJson.optJSONObject("MerchantShop");
			}
			if (campaign == null || shop == null) {
				finish();
				return;
			}

			oilPrices = shop.optJSONObject("oil_price");
			if (oilPrices == null) {
				oilPrices = new JSONObject();
			}
			subtractPrices = campaign.optJSONObject("subtract_price");
			if (subtractPrices == null) {
				subtractPrices = new JSONObject();
			}
			// Types without a discount are dropped. For example, shop types ["92","95","0"] with
			// subtract_price keys 92 and 95 give oilTypes ["92","95"] and the index {92→0, 95→1}.
			JSONArray shopOilTypes = shop.optJSONArray("oil_type");
			oilTypes = new JSONArray();
			if (shopOilTypes != null) {
				for (int i = 0; i < shopOilTypes.length(); i++) {
					String oilType = shopOilTypes.optString(i);
					if (subtractPrices.has(oilType)) {
						oilTypes.put(oilType);
					}
				}
			}
			for (int i = 0; i < oilTypes.length(); i++) {
				oilTypeIndex.put(oilTypes.optString(i), i);
			}
			if (rootJson.optJSONObject("CampaignOrder") != null) {
				campaignOrder = rootJson.optJSONObject("CampaignOrder");
				selectedOilType = campaignOrder.optString("oil_type");
				// optDouble returns NaN when "price" is missing. recalcPrice then returns early
				// and the restored amounts stay unchanged.
				payAmount = campaignOrder.optDouble("price");
				volume = campaignOrder.optDouble("quantity");
				if (Double.isNaN(volume)) {
					volume = 0d;
				}
				// For example, quantity 10 and unit_price 6.55 give 65.5 before MoneyUtils.round
				// takes it to zero decimals. Without a unit_price the old price is 0.
				double unitPrice = campaignOrder.optDouble("unit_price");
				if (!Double.isNaN(unitPrice)) {
					oldPrice = volume * unitPrice;
				} else {
					oldPrice = 0d;
				}
				oldPrice = MoneyUtils.round(oldPrice, 0);
			}
			// Registers the screen with the application. onDestroy removes it again.
			app.addActivity(this);
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
		}
	}

	@OnActivityResult(255)
	protected void onSelectPayPriceResult(int resultCode, int code, Intent data) {
		// Request code 255 matches startForResult in openPayPriceSelector. The chosen amount
		// arrives as an int, so the pay amount is always whole.
		if (resultCode == RESULT_OK) {
			payAmount = data.getIntExtra("extra_value", 0);
			recalcPrice();
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void showCampaignState(Boolean state) {
		hotActivityLayout.setVisibility(View.VISIBLE);
		normalActivityLayout.setVisibility(View.GONE);
		int quota = campaign.optInt("person_surplus");
		// The count is capped for display: 1500 shows as "999+" and 12 shows as "12".
		quotaText.setText(quota >= 1000 ? "999+" : String.valueOf(quota));
		if (state == null && quota > 0) {
			quotaLayout.setVisibility(View.VISIBLE);
			quotaGotText.setVisibility(View.GONE);
			quotaGotDetailText.setVisibility(View.GONE);
			quotaFullText.setVisibility(View.GONE);
			submitLabelRes = R.string.shop_hot_activity_details_submit;
		} else if (state != null && state) {
			quotaLayout.setVisibility(View.GONE);
			quotaGotText.setVisibility(View.VISIBLE);
			quotaGotDetailText.setVisibility(View.VISIBLE);
			quotaFullText.setVisibility(View.GONE);
			submitLabelRes = R.string.activity_tips_quota_got_submit;
		} else {
			quotaLayout.setVisibility(View.GONE);
			quotaGotText.setVisibility(View.GONE);
			quotaGotDetailText.setVisibility(View.GONE);
			quotaFullText.setVisibility(View.VISIBLE);
			submitLabelRes = R.string.activity_tips_full_submit;
		}
		submitButton.setText(submitLabelRes);
		submitButton.setEnabled(true);
	}

	@UiThread
	protected void startDetailActivity(String activityData) {
		ShopActivitiesDetailsActivity_.createIntentBuilder(this)
				.setShopCampaignJsonStr(activityData).start();
		finish();
	}

	@AfterViews
	protected void setupViews() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Swiping back may only start below the middle of the longer screen side. For example,
		// 1080×1920 gives 960.
		int swipeTop = Math.max(dm.heightPixels, dm.widthPixels);
		swipeTop /= 2;
		getSwipeBackLayout().setSwipeStartY(swipeTop);
		// parseArguments finishes without a shop and a campaign; there is nothing to bind.
		if (!isFinishing()) {
			bindShopInfo();
		}
	}

	/**
	 * Runs on every resume. Without a last known location the map is left with no marker and no
	 * info window.
	 */
	private void initMap() {
		if (mapView != null) {
			baiduMap = mapView.getMap();
			mapView.showZoomControls(false);

			baiduMap.setMyLocationEnabled(true);
			MyLocationConfiguration config = new MyLocationConfiguration(
					MyLocationConfiguration.LocationMode.NORMAL, true, null);
			baiduMap.setMyLocationConfigeration(config);
			location = app.getLastLocation();
			if (location != null) {
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy(location.getRadius())
						.direction(location.getDirection())
						.latitude(location.getLatitude())
						.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);

				MapStatusUpdate mapUpdate = MapStatusUpdateFactory
						.newLatLng(new com.baidu.mapapi.model.LatLng(location
								.getLatitude(), location.getLongitude()));
				baiduMap.animateMapStatus(mapUpdate);

				LatLng ll = new LatLng(shop.optDouble("shop_lat"),
						shop.optDouble("shop_lng"));
				BitmapDescriptor bitmap = BitmapDescriptorFactory
						.fromResource(R.drawable.icon_marka);
				MarkerOptions option = new MarkerOptions().position(ll)
						.icon(bitmap).draggable(false);
				Marker marker = (Marker) baiduMap.addOverlay(option);

				// The button is never added to a layout. BitmapDescriptorFactory.fromView renders
				// it to a bitmap for the info window, and taps reach the listener, which is handed
				// this activity.
				Button button = new Button(getApplicationContext());
				button.setBackgroundResource(R.drawable.popup);
				button.setText("导航");
				button.setTextColor(getResources().getColor(R.color.red));
				ShopActivitiesDetailsInfoWindowListener listener = new ShopActivitiesDetailsInfoWindowListener(
						this);

				LatLng llInfo = marker.getPosition();
				InfoWindow mInfoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(button), llInfo, -47,
						listener);

				baiduMap.showInfoWindow(mInfoWindow);
			}
		}
	}

	/**
	 * Navigates from the application's last location to the shop's shop_lat and shop_lng. If the
	 * map app can't navigate, a dialog offers to install it or to dismiss.
	 */
	public void openNavigation() {
		LatLng endll = new LatLng(shop.optDouble("shop_lat"),
				shop.optDouble("shop_lng"));
		LatLng startll = new LatLng(app.getLastLocation().getLatitude(), app
				.getLastLocation().getLongitude());
		NaviPara para = new NaviPara();
		para.startPoint = startll;
		para.startName = "从这里开始";
		para.endPoint = endll;
		para.endName = "到这里结束";
		try {
			BaiduMapNavigation.openBaiduMapNavi(para, this);
		} catch (BaiduMapAppNotSupportNaviException e) {
			e.printStackTrace();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
			builder.setTitle("提示");
			builder.setPositiveButton("确认",
					new ShopActivitiesDetailsNavigateListener(this));
			builder.setNegativeButton("取消",
					new ShopActivitiesDetailsDismissListener(this));
			builder.create().show();
		}
	}

	/**
	 * Overridden only to attach the back click and the UI-thread annotation. fetchActivities runs
	 * on a background thread and can call it, and REUSE runs it directly when the caller is
	 * already on the UI thread.
	 */
	@Override
	@Click(R.id.back)
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void finish() {
		super.finish();
	}

	@Click(R.id.layout_gas_type_price_A)
	protected void selectOilTypeA() {
		// A tap on the row that is already selected does nothing. A real change resets the pay
		// amount to 0, so the form shows the pay hint and submit is disabled until a new amount is
		// chosen.
		if (!TextUtils.equals(selectedOilType, oilTypes.optString(0))) {
			selectedOilType = oilTypes.optString(0);
			gasTypeLayoutA
					.setBackgroundResource(R.drawable.bg_green_stroke_button_selected);
			gasTypeTextA.setSelected(true);
			gasPriceA.setSelected(true);
			gasTypeLayoutB
					.setBackgroundResource(R.drawable.bg_green_stroke_button);
			gasTypeTextB.setSelected(false);
			gasPriceB.setSelected(false);
			payAmount = 0d;
			recalcPrice();
		}
	}

	@Click(R.id.layout_gas_type_price_B)
	protected void selectOilTypeB() {
		if (!TextUtils.equals(selectedOilType, oilTypes.optString(1))) {
			selectedOilType = oilTypes.optString(1);
			gasTypeLayoutA
					.setBackgroundResource(R.drawable.bg_green_stroke_button);
			gasTypeTextA.setSelected(false);
			gasPriceA.setSelected(false);
			gasTypeLayoutB
					.setBackgroundResource(R.drawable.bg_green_stroke_button_selected);
			gasTypeTextB.setSelected(true);
			gasPriceB.setSelected(true);
			payAmount = 0d;
			recalcPrice();
		}
	}

	/**
	 * Returns without touching the views when the pay amount or either price for the selected type
	 * is NaN. Otherwise it refreshes the normal form.
	 */
	private void recalcPrice() {
		String oilType = selectedOilType;
		if (Double.isNaN(payAmount)
				|| Double.isNaN(oilPrices.optDouble(oilType))
				|| Double.isNaN(subtractPrices.optDouble(oilType))) {
			return;
		}
		// Scales the paid amount back to list price: list price × pay / (list − discount). For
		// example, 7.0 × 130 / 6.5 = 140, and the volume is 140 / 7.0 = 20.
		oldPrice = oilPrices.optDouble(oilType) * payAmount
				/ (oilPrices.optDouble(oilType) - subtractPrices
						.optDouble(oilType));
		oldPrice = MoneyUtils.round(oldPrice, 0);
		volume = MoneyUtils.round(oldPrice / oilPrices.optDouble(oilType));
		showNormalState();
	}

	@Click(R.id.layout_gas_pay_price)
	protected void openPayPriceSelector() {
		// An empty selection passes this check. Both prices are then NaN, the int casts below give
		// 0, and the selector opens with bounds 0 and 0.
		if (!TextUtils.isEmpty(selectedOilType)
				&& !oilTypeIndex.containsKey(selectedOilType)) {
			showAlertResId(R.string.error_activity_detail);
			return;
		}
		String oilType = selectedOilType;
		double discountedPrice = oilPrices.optDouble(oilType)
				- subtractPrices.optDouble(oilType);
		int step = prefs.getFeeInputRuler().get();
		// discountedPrice is oil_price minus subtract_price. The minimum is rounded half up to a whole
		// number of steps. For example, 6.5 * 10 / 5 = 13, +0.5 truncates to 13, so minPay is 65.
		int minSteps = (int) (discountedPrice
				* (campaign.optInt("oil_min", prefs.getMinOilVolumn().get())) / step + 0.5);
		int minPay = minSteps * step;
		// A missing oil_limit and an explicit 0 both mean 60.
		int oilLimit = campaign.optInt("oil_limit", 60);
		if (oilLimit == 0) {
			oilLimit = 60;
		}
		// Subtracting a half before truncation rounds the maximum down, and an exact multiple
		// loses one step. For example, 6.5 × 60 / 5 = 78, minus 0.5 gives 77.5, which truncates to
		// 77, so maxPay is 385.
		int maxSteps = (int) (discountedPrice * oilLimit / step - 1d / 2);

		int maxPay = maxSteps * step;
		SelectPayPriceActivity_.intentBuilder(this).setMinValue(minPay).setMaxValue(maxPay)
				.setGraduation(step).startForResult(255);
	}

	@Click(R.id.shop_activity_details_submit)
	protected void onSubmitClick() {
		// The order of the cases does not matter. The normal-submit label is handled by the
		// default branch, which sends the whole root JSON, including any CampaignOrder, to order
		// confirmation.
		switch (submitLabelRes) {
		case R.string.shop_hot_activity_details_submit:
			// Joining a campaign with quota goes through the shake screen with the untouched extra
			// and does not use the form values.
			ShakeActivity_.intentBuilder(this).setShopCampaignJsonStr(activityData).start();
			break;
		default:
			if (!TextUtils.isEmpty(selectedOilType)
					&& !oilTypeIndex.containsKey(selectedOilType)) {
				showAlertResId(R.string.error_activity_detail);
				return;
			}
			OrderConfirmActivity_.createIntentBuilder(this)
					.setShopCampaignJsonStr(rootJson.toString()).setGasType(selectedOilType).setGasVolume(volume)
					.setOldPrice(oldPrice).setPayPrice(payAmount).start();
			break;
		case R.string.activity_tips_full_submit:
			setLoading(true, R.string.progressing);
			fetchActivities();
			break;
		case R.string.activity_tips_quota_got_submit:
			showNormalState();
			break;
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void showNormalState() {
		hotActivityLayout.setVisibility(View.GONE);
		normalActivityLayout.setVisibility(View.VISIBLE);
		// An oil type outside the index maps to -1, so both rows are drawn unselected.
		Integer type = (Integer) oilTypeIndex.get(selectedOilType);
		if (type == null) {
			type = -1;
		}
		switch (type) {
		case 0:
			gasTypeLayoutA
					.setBackgroundResource(R.drawable.bg_green_stroke_button_selected);
			gasTypeTextA.setSelected(true);
			gasPriceA.setSelected(true);
			break;
		case 1:
			gasTypeLayoutB
					.setBackgroundResource(R.drawable.bg_green_stroke_button_selected);
			gasTypeTextB.setSelected(true);
			gasPriceB.setSelected(true);
			break;
		default:
			gasTypeLayoutA
					.setBackgroundResource(R.drawable.bg_green_stroke_button_normal);
			gasTypeTextA.setSelected(false);
			gasPriceA.setSelected(false);
			gasTypeLayoutB
					.setBackgroundResource(R.drawable.bg_green_stroke_button_normal);
			gasTypeTextB.setSelected(false);
			gasPriceB.setSelected(false);
			break;
		}
		submitLabelRes = R.string.activity_tips_normal_submit;
		submitButton.setText(R.string.activity_tips_normal_submit);

		// A NaN amount fails this test as well, so a restored order without a price leaves submit
		// disabled.
		if (payAmount > 0d) {
			payPriceText.setText(getString(
					R.string.activity_detail_gas_pay_price, payAmount));
			payPriceText.setSelected(true);
			oldPriceLayout.setVisibility(View.VISIBLE);
			oldPriceText.setText(getString(R.string.activity_detail_old_price,
					oldPrice));
			oldPriceHintText.setText(getString(
					R.string.activity_detail_old_price_hint, oldPrice));
			volumeText.setText(getString(R.string.activity_detail_volume,
					volume));
			submitButton.setEnabled(true);
		} else {
			payPriceText.setText(R.string.activity_detail_gas_pay_price_hint);
			payPriceText.setSelected(false);
			oldPriceLayout.setVisibility(View.GONE);
			submitButton.setEnabled(false);
		}
	}

	@Background
	protected void fetchActivities() {
		try {
			ApiResponse response = apiClient
					.newRequest("shop/get_all_activities")
					.addParam("shop_id", shop.optString("shop_id")).execute();
			if (TextUtils.equals(response.getStatus(), "OK")) {
				setLoading(false, null);
				JSONArray activitiesData = response.getDataObject().optJSONArray(
						"list");
				if (activitiesData != null) {
					for (int i = 0; i < activitiesData.length(); i++) {
						// Takes the first entry whose Campaign has campaign_type 2. The current
						// Shop is attached so that the reopened screen's parseArguments finds a
						// "Shop" object.
						if (activitiesData.optJSONObject(i).has("Campaign")
								&& activitiesData.optJSONObject(i).optJSONObject("Campaign")
										.optInt("campaign_type") == 2) {
							JSONObject activity = activitiesData.optJSONObject(i);
							activity.put("Shop", shop);
							setLoading(false, null);
							startDetailActivity(activity.toString());
							return;
						}
					}
				}
				setLoading(false, null);
				showAlert(R.string.shop_no_activity,
						new ShopActivitiesDetailsFinishListener(this));
			} else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null);
				app.showAlertAndClear(response.getMsg(), this, true);
			} else {
				setLoading(false, response.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "getAllActivities Exception", e);
			setLoading(false, R.string.internet_error);
			finish();
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	protected void bindShopInfo() {
		shopName.setText(shop.optString("shop_name"));
		addressText.setText(shop.optString("addr"));
		// optString turns a JSON null into the text "null", so a missing bound leaves the time
		// empty. A value Formatters.timeFormat can't parse is shown as received.
		if ("null".equals(campaign.optString("without_time1_from"))
				|| "null".equals(campaign.optString("without_time1_to"))) {
			timeText.setText("");
		} else {
			try {
				timeText.setText(getString(
						R.string.activity_without_time, Formatters.shortTimeFormat
								.format(Formatters.timeFormat
										.parse(campaign
												.optString("without_time1_from"))),
						Formatters.shortTimeFormat.format(Formatters.timeFormat
								.parse(campaign
										.optString("without_time1_to")))));
			} catch (ParseException e) {
				timeText.setText(getString(
						R.string.activity_without_time,
						campaign.optString("without_time1_from"),
						campaign.optString("without_time1_to")));
			}
		}

		ratingBar.setProgress(shop.optInt("avg_score"));

		oilPriceA.setVisibility(View.INVISIBLE);
		gasTypeLayoutA.setVisibility(View.GONE);
		oilPriceB.setVisibility(View.INVISIBLE);
		gasTypeLayoutB.setVisibility(View.GONE);
		// Only the first two oil types get rows. The price label takes the type name, the list
		// price and the discount.
		if (oilTypes.length() > 0) {
			oilPriceA.setVisibility(View.VISIBLE);
			gasTypeLayoutA.setVisibility(View.VISIBLE);
			String oilType = oilTypes.optString(0);
			oilPriceA.setText(getString(
					R.string.activity_detail_gas_type_price,
					app.getStringSafe(oilType),
					oilPrices.optDouble(oilType),
					subtractPrices.optDouble(oilType)));
			gasTypeTextA.setText(app.getStringSafe(oilType));
			gasPriceA.setText(getString(R.string.activity_detail_gas_price,
					oilPrices.optDouble(oilType),
					subtractPrices.optDouble(oilType)));
		}
		if (oilTypes.length() > 1) {
			oilPriceB.setVisibility(View.VISIBLE);
			gasTypeLayoutB.setVisibility(View.VISIBLE);
			String oilType = oilTypes.optString(1);
			oilPriceB.setText(getString(
					R.string.activity_detail_gas_type_price,
					app.getStringSafe(oilType),
					oilPrices.optDouble(oilType),
					subtractPrices.optDouble(oilType)));
			gasTypeTextB.setText(app.getStringSafe(oilType));
			gasPriceB.setText(getString(R.string.activity_detail_gas_price,
					oilPrices.optDouble(oilType),
					subtractPrices.optDouble(oilType)));
		}
		if (campaignOrder != null) {
			// An order with status 4 shows the obtained quota, 5 shows the full panel and 1 shows
			// the form. Any other status keeps the current panel but disables submit.
			switch (campaignOrder.optInt("status")) {
			case 4:
				showCampaignState(true);
				break;
			case 5:
				showCampaignState(false);
				break;
			case 1:
				showNormalState();
				break;
			default:
				submitButton.setEnabled(false);
				break;
			}
		} else {
			switch (campaign.optInt("campaign_type")) {
			case 1:
				showCampaignState(null);
				break;
			default:
				showNormalState();
				break;
			}
		}
		// Runs after the panel is chosen. When the selected type and the pay amount are all
		// numbers, it calls showNormalState itself with the recomputed figures.
		recalcPrice();
		setLoading(false, null);
	}

	@Override
	protected void onDestroy() {
		// Matches the addActivity call in parseArguments.
		app.removeActivity(this);
		// baiduMap is set in initMap, which runs on resume; a screen that finished while being
		// created never resumes.
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		// The MapView must see the activity's destroy, pause and resume callbacks. onResume also
		// calls initMap, so the location and marker are set again on each return to the screen.
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		initMap();
		super.onResume();
	}

}
