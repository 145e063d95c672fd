/*
 * Confirms an order for one shop's campaign before code validation. At injection,
 * parseCampaignData reads the shop, the campaign and an optional existing order out of the JSON
 * extra, and finishes on missing or malformed data. The user sets eqt with the minus and plus
 * buttons or by typing. The pay button then sends either a new order or, when an existing order
 * was present, a modification of it. Both requests run off the UI thread; on success they restart
 * to the main task and open CodeValidatingActivity_ with the returned data. Errors end in an
 * alert, in the application's alert-and-clear for ERR007, or, on an exception, in closing the
 * screen.
 */
package com.bellator.ddesan;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;
import com.bellator.ddesan.view.OrderConfirmContent;
import com.pridevel.util.AppInfoUtils;
import com.pridevel.util.MoneyUtils;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONException;
import org.json.JSONObject;

@EActivity(R.layout.activity_order_confirm)
public class OrderConfirmActivity extends SwipeBackActivity {

    @App
    MainApplication mainApplication;

    @Bean
    RequestFactory apiClient;

    @ViewById(R.id.order_confirm_pay)
    TextView payButton;

    @ViewById(R.id.textview_eqt)
    TextView eqtText;

    @ViewById(R.id.order_confirm_content)
    OrderConfirmContent content;

    @Extra
    String shopCampaignJson;
    @Extra
    double payPrice;
    @Extra
    double oldPrice;
    /**
     * Null unless passed in. parseCampaignData treats an empty value as no override and takes the
     * order's stored values instead.
     */
    @Extra
    String gasType = null;
    @Extra
    double gasVolume;

    private JSONObject rootJson;
    private JSONObject campaignJson;
    private JSONObject shopJson;
    private JSONObject campaignOrderJson;
    /**
     * Value shown in textview_eqt; 0 means none has been chosen or stored yet.
     */
    private int eqt = 0;

    @AfterInject
    protected void parseCampaignData() {
        // finish() only schedules the close. The rest of creation still runs, so setupViews skips
        // a finishing activity.
        if (TextUtils.isEmpty(shopCampaignJson)) {
            finish();
        } else {
            try {
                rootJson = new JSONObject(shopCampaignJson);
                // Shop data may sit under Shop or, failing that, under MerchantShop.
                shopJson = rootJson.optJSONObject("Shop");
                if (shopJson == null) {
                    shopJson = rootJson.optJSONObject("MerchantShop");
                }
                campaignJson = rootJson.optJSONObject("Campaign");
                // Parsing goes on after this finish(): the checks below still run and the activity
                // is still registered.
                if (shopJson == null || campaignJson == null) {
                    finish();
                }
                // An existing order switches the pay button from a new order push to a modify
                // request.
                if (rootJson.optJSONObject("CampaignOrder") != null) {
                    campaignOrderJson = rootJson.optJSONObject("CampaignOrder");
                    // Without a gas type from the caller, the order's stored type, volume and
                    // prices fill the fields. With one, the caller's values overwrite the order's,
                    // and the JSON string is rebuilt from the changed root.
                    if (TextUtils.isEmpty(gasType)) {
                        gasType = campaignOrderJson.optString("oil_type");
                        gasVolume = campaignOrderJson.optDouble("quantity");
                        payPrice = campaignOrderJson.optDouble("price");
                        oldPrice = MoneyUtils.round(campaignOrderJson.optDouble("org_price"), 0);
                    } else {
                        campaignOrderJson.put("oil_type", gasType);
                        campaignOrderJson.put("quantity", gasVolume);
                        campaignOrderJson.put("price", payPrice);
                        campaignOrderJson.put("org_price", oldPrice);
                        rootJson.put("CampaignOrder", campaignOrderJson);
                        shopCampaignJson = rootJson.toString();
                    }
                    // optInt gives 0 when eqt is absent, which leaves the eqt field empty in
                    // setupViews.
                    eqt = campaignOrderJson.optInt("eqt");
                }
                mainApplication.addActivity(this);
            } catch (JSONException ex) {
                ex.printStackTrace();
                finish();
            }
        }
    }

    @Click(R.id.order_confirm_pay)
    protected void onConfirmClick(final View v) {
        // The overlay is shown first; an empty eqt field dismisses it with a prompt instead of
        // sending anything.
        setLoading(true, R.string.progressing, v);
        if (TextUtils.isEmpty(eqtText.getText())) {
            setLoading(false, getString(R.string.order_confirm_please_select_eqt), v);
        } else if (this.campaignOrderJson == null) {
            // campaignOrderJson is set only when the extra held a CampaignOrder, so its presence
            // picks modify over push.
            orderPush(v);
        } else {
            orderModify(v);
        }
    }

    @Background
    protected void orderPush(View v) {
        try {
            // eqt is sent as the text field currently reads, not from the eqt field.
            final ApiResponse response = apiClient.newRequest("COrder/order_push")
                    .addParam("campaign_id", campaignJson.optString("campaign_id"))
                    .addParam("shop_id", shopJson.optString("shop_id"))
                    .addParam("versionCode", AppInfoUtils.getVersionCode(this))
                    .addParam("oil_type", String.valueOf(gasType))
                    .addParam("price", String.valueOf(payPrice))
                    .addParam("eqt", eqtText.getText().toString())
                    .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                setLoading(false, null, v);
                openCodeValidation(response.getDataObject());
            } else {
                // ERR022 opens a dialog with the restart listener. Any other error code apart from
                // ERR007 opens one with the finish listener.
                if (TextUtils.equals("ERR022", response.getCode())) {
                    setLoading(false, null, v);
                    showAlert(response.getMsg(), new OrderConfirmRestartListener(this));
                } else if (TextUtils.equals("ERR007", response.getCode())) {
                    setLoading(false, null, v);
                    mainApplication.showAlertAndClear(response.getMsg(), this, true);
                } else {
                    setLoading(false, null, v);
                    showAlert(response.getMsg(), new OrderConfirmFinishListener(this));
                }
            }
        } catch (Exception ex) {
            // Any exception, network or JSON, shows the connection-error message and closes the
            // screen.
            Log.e(getClass().getSimpleName(), "cpJoin Exception", ex);
            setLoading(false, R.string.internet_error, v);
            finish();
        }
    }

    @Background
    protected void orderModify(View v) {
        try {
            // An order whose status is 4 goes to shark_order_push, and every other status uses
            // order_edit; both send the order_code.
            final ApiResponse response = apiClient.newRequest(campaignOrderJson.optInt("status") == 4 ? "COrder/shark_order_push" : "COrder/order_edit")
                    .addParam("order_code", campaignOrderJson.optString("order_code"))
                    .addParam("oil_type", String.valueOf(gasType))
                    .addParam("price", String.valueOf(payPrice))
                    .addParam("eqt", eqtText.getText().toString())
                    .addParam("versionCode", AppInfoUtils.getVersionCode(this))
                    .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                setLoading(false, null, v);
                openCodeValidation(response.getDataObject());
            } else {
                if (TextUtils.equals("ERR007", response.getCode())) {
                    setLoading(false, null, v);
                    mainApplication.showAlertAndClear(response.getMsg(), this, true);
                } else {
                    setLoading(false, null, v);
                    // Unlike a new order push, a failed modify has no separate ERR022 case.
                    showAlert(response.getMsg(), new OrderConfirmCloseListener(this));
                }
            }
        } catch (Exception ex) {
            Log.e(getClass().getSimpleName(), "cpJoin Exception", ex);
            setLoading(false, R.string.internet_error, v);
            finish();
        }
    }

    @UiThread
    protected void openCodeValidation(JSONObject response) {
        // A null data object does nothing: the loading overlay is already cleared and the screen
        // stays open.
        if (response != null) {
            // Runs before the next screen is started; this screen itself is not finished here.
            mainApplication.restartToMainTask(this);
            CodeValidatingActivity_.intentBuilder(this)
                    .setShopCampaignJson(response.toString())
                    .setShowModifyOrder(true)
                    .start();
        }
    }


    @AfterTextChange(R.id.textview_eqt)
    void onEqtTextChanged(TextView tv, Editable text) {
        Editable e = text;
        try {
            // Typed values at or below zero count as 1 without rewriting the text, so typing "0"
            // leaves 0 shown while eqt is 1. Text that is not a number, including empty text,
            // writes the previous eqt or 1 back into the field, which calls this method again with
            // a valid number.
            eqt = Integer.parseInt(e.toString());
            eqt = eqt > 0 ? eqt : 1;
            payButton.setText(R.string.order_confirm_top_title);
            payButton.setEnabled(true);
        } catch (NumberFormatException ex) {
            eqt = eqt > 0 ? eqt : 1;
            tv.setText(String.valueOf(eqt));
            ex.printStackTrace();
        }
    }


    @Click(R.id.reduece_eqt)
    protected void onReduceClick() {
        // Never goes below 1: 3 becomes 2, and 1 stays 1. Setting the text also runs
        // onEqtTextChanged.
        eqt = eqt > 1 ? eqt - 1 : 1;
        eqtText.setText(String.valueOf(eqt));
        payButton.setText(R.string.order_confirm_top_title);
        payButton.setEnabled(true);
    }

    @Click(R.id.increase_eqt)
    protected void onIncreaseClick() {
        // From 0 the first press gives 1; otherwise it adds one.
        eqt = eqt > 0 ? eqt + 1 : 1;
        eqtText.setText(String.valueOf(eqt));
        payButton.setText(R.string.order_confirm_top_title);
        payButton.setEnabled(true);
    }

    @AfterViews
    protected void setupViews() {
        // Skipped when parsing already called finish(), since shopJson may then be null.
        if (isFinishing()) {
            return;
        }
        // The second amount is the saving: an old price of 300 and a pay price of 280 show 20.
        content.bindOrder(
                shopJson.optString("shop_name"), null,
                gasType, gasVolume, oldPrice, oldPrice - payPrice, payPrice);
        // Only a stored order's eqt fills the field here; for a new order the field starts empty
        // and must be set before paying.
        if (eqt > 0) {
            eqtText.setText(String.valueOf(eqt));
            payButton.setText(R.string.order_confirm_top_title);
            payButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in parseCampaignData.
        mainApplication.removeActivity(this);
        super.onDestroy();
    }

}
