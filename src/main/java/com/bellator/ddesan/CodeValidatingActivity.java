/*
 * Shows a placed order for validation: init parses the order JSON extra into shop, campaign and
 * order figures. setupViews shows a QR image from the app directory and the order summary, and
 * registers a receiver for scan_message broadcasts. fetchOrderDetail asks the server for an
 * order's detail and, on success, opens the pay-succeeded screen with it. The receiver, the
 * activity's registration with the application and the QR bitmap are released in onDestroy.
 */
package com.bellator.ddesan;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.view.OrderConfirmContent;
import com.pridevel.util.BitmapUtils;
import com.pridevel.util.DensityUtil;
import com.pridevel.util.MoneyUtils;

import java.io.File;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_code_validating)
public class CodeValidatingActivity extends SwipeBackActivity {

	@ViewById(R.id.code_validating_qrcode)
	ImageView qrcodeImage;
	@ViewById(R.id.order_confirm_content)
	OrderConfirmContent orderConfirmContent;
	@ViewById(R.id.modify_order)
	View modifyOrderView;

	@App
	MainApplication app;
	@Pref
	AccountPref prefs;
	@Bean
	RequestFactory orderService;

	@Extra
	String orderJson;
	/**
	 * Starts as true; setupViews uses it to enable or disable the modify-order view.
	 */
	@Extra
	boolean enabled = true;

	/**
	 * Kept as a field so it can be recycled before a reload and again in onDestroy.
	 */
	Bitmap qrBitmap = null;

	private JSONObject orderData;
	private JSONObject shopData;
	private JSONObject campaignData;

	String oilType;
	double quantity;
	double originalPrice;
	double price;
	int orderAmount;

	private BroadcastReceiver scanReceiver = new CodeValidatingReceiver(this);

	@AfterInject
	protected void init() {
		if (TextUtils.isEmpty(orderJson)) {
			finish();
			return;
		}
		try {
			orderData = new JSONObject(orderJson);

			// A Shop object is preferred and MerchantShop is used when it is absent; if the shop,
			// Campaign or CampaignOrder is still missing, the activity finishes.
			shopData = orderData.optJSONObject("Shop");
			if (shopData == null) {
				shopData = orderData.optJSONObject("MerchantShop");
			}
			campaignData = orderData.optJSONObject("Campaign");
			JSONObject campaignOrderData = orderData.optJSONObject("CampaignOrder");
			if (shopData == null || campaignData == null || campaignOrderData == null) {
				finish();
				return;
			}
			oilType = campaignOrderData.optString("oil_type");
			// optDouble gives NaN and optInt gives 0 for a missing key.
			quantity = campaignOrderData.optDouble("quantity");
			price = campaignOrderData.optDouble("price");
			originalPrice = MoneyUtils.round(campaignOrderData.optDouble("org_price"), 0);
			orderAmount = campaignOrderData.optInt("eqt");

			// Reached only when parsing succeeds, so an early-finishing activity is not added to
			// the application.
			app.addActivity(this);
		} catch (JSONException e) {
			e.printStackTrace();
			finish();
		}
	}

	@AfterViews
	protected void setupViews() {

		modifyOrderView.setEnabled(enabled);

		File qrFile = new File(MainApplication.APP_DIR + "多多加油QR.png");
		if (qrFile.exists()) {
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image size; inSampleSize is then chosen for a 180dp
			// square, and the second pass decodes the scaled-down bitmap.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(qrFile.getAbsolutePath(), options);
			options.inSampleSize = BitmapUtils.calculateInSampleSize(options, DensityUtil.dpToPx(this, 180.0F), DensityUtil.dpToPx(this, 180.0F));
			options.inJustDecodeBounds = false;
			// Any earlier bitmap is recycled before the new decode replaces it.
			if (null != qrBitmap && !qrBitmap.isRecycled()) {
				qrBitmap.recycle();
				qrBitmap = null;
			}
			qrBitmap = BitmapFactory.decodeFile(qrFile.getAbsolutePath(), options);
			qrcodeImage.setImageBitmap(qrBitmap);
		}

		// The discount is originalPrice minus price; e.g. 300 and 280 give 20. A finishing activity
		// (incomplete order JSON, see init) has no order to show.
		if (!isFinishing()) {
			orderConfirmContent.bindOrder(true, shopData.optString("shop_name"), String.valueOf(orderAmount), oilType, quantity, originalPrice, originalPrice - price,
					price);
		}

		IntentFilter scanFilter = new IntentFilter();
		scanFilter.addAction("scan_message");
		// Registered in every case, even for a finishing activity, which matches the unregister in
		// onDestroy that also runs in every case.
		registerReceiver(scanReceiver, scanFilter);
	}

	@Background
	protected void fetchOrderDetail(String orderCode) {
		try {
			// On OK the data object is handed to the pay-succeeded screen as its shop campaign
			// JSON string; ERR007 goes to showAlertAndClear and other replies show the server
			// message.
			ApiResponse response = orderService.newRequest("COrder/get_order_detail").addParam("order_code", orderCode).execute();
			if (TextUtils.equals(response.getStatus(), "OK")) {
				setLoading(false, null);
				PaySucceedActivity_.createIntentBuilder(this).setShopCampaignJsonStr(response.getDataObject().toString()).start();
			} else if (TextUtils.equals("ERR007", response.getCode())) {
				setLoading(false, null);
				app.showAlertAndClear(response.getMsg(), this, true);
			} else {
				setLoading(false, response.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "putOrderScore Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(scanReceiver);
		this.app.removeActivity(this);
		if (null != qrBitmap && !qrBitmap.isRecycled()) {
			qrBitmap.recycle();
			qrBitmap = null;
		}
		super.onDestroy();
	}

	@Click(R.id.modify_order)
	protected void onModifyOrder() {
		// Passes the unchanged order JSON on to the campaign details screen and closes this one.
		ShopActivitiesDetailsActivity_.createIntentBuilder(this).setShopCampaignJsonStr(orderJson).start();
		finish();
	}

}
