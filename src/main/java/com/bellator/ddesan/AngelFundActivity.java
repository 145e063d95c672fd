/*
 * Shows the user's fund balance and two histories of point movements. setupViews starts
 * loadCustomerPoint, then installs AngelFundCheckedChangeListener on the radio group. A successful
 * point response chains into loadPointHistoryIn and shows the balance. Each loader calls one API
 * path with a 5-second timeout on a background thread and passes its results to a UI-thread method
 * that fills an adapter and attaches it to a list. All three loaders share the same failure
 * handling: code ERR007 clears loading and raises the application alert, other errors show the
 * response message, and exceptions show R.string.internet_error.
 */
package com.bellator.ddesan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellator.ddesan.adapter.AngelFundOilAdapter;
import com.bellator.ddesan.adapter.AngelFundObjectAdapter;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

/**
 * 爱心基金
 */
@EActivity(R.layout.activity_angel_fund)
public class AngelFundActivity extends SwipeBackActivity {

	@App
	MainApplication application;

	@ViewById(R.id.angel_fund_radiogroup)
	RadioGroup typeRadioGroup;
	@ViewById(R.id.angel_fund_proceeds_radiobuttom)
	RadioButton proceedsRadioButton;
	@ViewById(R.id.angel_fund_expense_radiobuttom)
	RadioButton expenseRadioButton;
	@ViewById(R.id.angel_fund_text)
	TextView fundText;
	@ViewById(R.id.angel_fund_balance_sum)
	TextView balanceSumView;
	@ViewById(R.id.angel_fund_object_listview)
	ListView objectListView;
	@ViewById(R.id.angel_fund_oil_listview)
	ListView oilListView;
	@ViewById(R.id.angel_fund_layout)
	LinearLayout contentLayout;

	@Bean
	AngelFundObjectAdapter objectAdapter;
	@Bean
	AngelFundOilAdapter oilAdapter;

	@Bean
	RequestFactory apiClient;

	/**
	 * Adds this activity to the application's list at injection time; onDestroy removes it.
	 */
	@AfterInject
	protected void registerApp() {
		application.addActivity(this);
	}

	@AfterViews
	protected void setupViews() {
		// The load is started before the listener is set; because it runs in the background,
		// setupViews returns at once.
		loadCustomerPoint();
		typeRadioGroup.setOnCheckedChangeListener(new AngelFundCheckedChangeListener(this));
	}

	@Background
	protected void loadCustomerPoint() {
		try {
			// 5000 is the request timeout in milliseconds passed to sendWithTimeout.
			ApiResponse resp = apiClient.newRequest("customer/get_customer_point").sendWithTimeout(5000);
			if (TextUtils.equals(resp.getStatus(), "OK")) {
				// The income history loads only after the point request succeeds, as its own
				// background task, so the second request waits until the status is known.
				loadPointHistoryIn();
				// optDouble returns NaN when "point" is absent or not numeric, and that NaN is
				// what reaches the format string.
				showBalance(resp.getDataObject().optDouble("point"));
			} else if (TextUtils.equals("ERR007", resp.getCode())) {
				setLoading(false, null);
				application.showAlertAndClear(resp.getMsg(), this, true);
			} else {
				setLoading(false, resp.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "loadCustomerPoint Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@Background
	protected void loadPointHistoryIn() {
		try {
			ApiResponse resp = apiClient.newRequest("customer/get_point_his_in").sendWithTimeout(5000);
			if (TextUtils.equals(resp.getStatus(), "OK")) {
				// On success, the data array becomes the rows of objectListView.
				showObjectList(resp.getDataArray());
			} else if (TextUtils.equals("ERR007", resp.getCode())) {
				setLoading(false, null);
				application.showAlertAndClear(resp.getMsg(), this, true);
			} else {
				setLoading(false, resp.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "loadPointHistoryIn Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@Background
	protected void loadPointHistoryOut() {
		try {
			ApiResponse resp = apiClient.newRequest("customer/get_point_his_out").sendWithTimeout(5000);
			if (TextUtils.equals(resp.getStatus(), "OK")) {
				// The spending history fills oilListView through oilAdapter.
				showOilList(resp.getDataArray());
			} else if (TextUtils.equals("ERR007", resp.getCode())) {
				setLoading(false, null);
				application.showAlertAndClear(resp.getMsg(), this, true);
			} else {
				setLoading(false, resp.getMsg());
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), "loadPointHistoryOut Exception", e);
			setLoading(false, R.string.internet_error);
		}
	}

	@UiThread
	protected void showBalance(double balance) {
		// balance fills the format argument of R.string.angel_fund_balance_sum.
		balanceSumView.setText(getResources().getString(R.string.angel_fund_balance_sum, balance));
	}

	@UiThread
	protected void showOilList(JSONArray data) {
		// The adapter receives its data before it is set on the list, so the list shows the new
		// rows as soon as it is attached.
		oilAdapter.setUses(data);
		oilListView.setAdapter(oilAdapter);
	}

	@UiThread
	protected void showObjectList(JSONArray data) {
		objectAdapter.setAwards(data);
		objectListView.setAdapter(objectAdapter);
	}

	@Override
	protected void onDestroy() {
		application.removeActivity(this);
		super.onDestroy();
	}
}
