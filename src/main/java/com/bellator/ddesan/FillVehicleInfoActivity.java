/*
 * Edits the user's vehicle. The brand, the series and the plate number are prefilled from the
 * vehicleInfo JSON extra. The brand can be changed through BrandSelectorActivity (request code 0),
 * and the changes are sent to customer/update_car on a background thread. An "OK" status sets
 * RESULT_OK and finishes the activity on the UI thread; code "ERR007" goes to
 * app.showAlertAndClear; any other outcome shows a message through setLoading. The brand and plate
 * fields are shared by the prefill, the picker result and the submit.
 */
package com.bellator.ddesan;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;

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
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_fill_vehicle_info)
public class FillVehicleInfoActivity extends SwipeBackActivity {

	@ViewById(R.id.vehicle_info_brand_txt)
	TextView brandText;

	@ViewById(R.id.vehicle_info_number)
	EditText numberInput;

	@ViewById(R.id.vehicle_info_confirm)
	Button confirmButton;
	@ViewById(R.id.vehicle_info_brand_img)
	ImageView brandImage;
	

	/**
	 * Only the two codes and carNumber are sent to the server; the names are used for display
	 * only.
	 */
	private String brand1Code;
	private String brand1Name;
	private String brand2Code;
	private String brand2Name;
	private String carNumber;
	private JSONObject vehicleJson = null;

	@App
	MainApplication app;

	@Bean
	// Set by androidannotations before onCreate
	RequestFactory apiClient;

	@Extra
	String vehicleInfo;

	@AfterInject
	protected void registerApp() {
		app.addActivity(this);
	}

	@OnActivityResult(0)
	protected void onBrandResult(int resultCode, Intent data) {
		// On any result other than RESULT_OK the previous selection is kept.
		if (resultCode == RESULT_OK) {
			brand1Code = data.getStringExtra("selectedBrandCode");
			brand1Name = data.getStringExtra("selectedBrandName");
			brand2Code = data.getStringExtra("selectedSeriesCode");
			brand2Name = data.getStringExtra("selectedSeriesName");
			brandText.setText(getString(R.string.vihicle_info_brand_series, brand1Name, brand2Name));
		}
	}

	@AfterViews
	protected void loadVehicleInfo() {
		// Malformed JSON leaves vehicleJson null, and it is then replaced by an empty object, so
		// every optString below returns an empty string and the form shows blanks.
		if (vehicleInfo != null) {
			try {
				vehicleJson = new JSONObject(vehicleInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		if (vehicleJson == null) {
			vehicleJson = new JSONObject();
		}
		brand1Code = vehicleJson.optString("brand1_code");
		brand1Name = vehicleJson.optString("brand1_name");
		brand2Code = vehicleJson.optString("brand2_code");
		brand2Name = vehicleJson.optString("brand2_name");
		carNumber = vehicleJson.optString("car_number");
		brandText.setText(getString(R.string.vihicle_info_brand_series, brand1Name, brand2Name));
		numberInput.setText(carNumber);
	}

	@Click({ R.id.vehicle_info_brand_img, R.id.vehicle_info_brand_txt })
	protected void openBrandSelector() {
		// Request code 0 matches @OnActivityResult(0), which routes the picker result to
		// onBrandResult.
		BrandSelectorActivity_.intentBuilder(this).startForResult(0);
	}

	@Click(R.id.vehicle_info_confirm)
	protected void submit() {
		// The plate is read from the input at click time; the brand codes come from the prefill or
		// the last picker result.
		carNumber = numberInput.getText().toString();
		// The loading state is shown before the background call, and every branch of
		// updateVehicle, including the exception path, clears it.
		setLoading(true, R.string.progressing);
		updateVehicle();
	}

	@Background
	protected void updateVehicle() {
		try {
			ApiResponse apiResponse = apiClient.newRequest("customer/update_car").addParam("car_number", carNumber)
					.addParam("car_brand_1", brand1Code).addParam("car_brand_2", brand2Code).execute();
			if (TextUtils.equals(apiResponse.getStatus(), "OK")) {
				setLoading(false, null);
				onUpdateSuccess();
			} else if (TextUtils.equals("ERR007", apiResponse.getCode())) {
				setLoading(false, null);
				app.showAlertAndClear(apiResponse.getMsg(), this, true);
			} else {
				setLoading(false, apiResponse.getMsg());
			}
		} catch (Exception e) {
			// Any exception, not only network failures, is logged and reported with the
			// internet_error string.
			Log.e(this.getClass().getSimpleName(), "update vehicle selector Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@UiThread
	protected void onUpdateSuccess() {
		// @UiThread makes setResult and finish run on the main thread even though updateVehicle
		// calls this from a background thread.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		app.removeActivity(this);
		super.onDestroy();
	}
}
