/*
 * Row view for one of the user's campaign orders. bind splits the order JSON into its
 * CampaignOrder, Customer, Campaign, Merchant and MerchantShop parts and keeps them in fields. It
 * also fills the shop name, the price line and a status text. A click opens a screen chosen by the
 * CampaignOrder status, while a long click offers cancellation. Confirming that offer goes through
 * OrderCancelDialogListener to cancelOrder, which calls the server off the UI thread and reports
 * back through the UI-thread methods showOrderStatus or showError.
 */
package com.bellator.ddesan.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.ddesan.CodeValidatingActivity_;
import com.bellator.ddesan.MainApplication;
import com.bellator.ddesan.OrderConfirmActivity_;
import com.bellator.ddesan.PaySucceedActivity_;
import com.bellator.ddesan.R;
import com.bellator.ddesan.ShopActivitiesDetailsActivity_;
import com.bellator.ddesan.api.RequestFactory;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@SuppressLint("ClickableViewAccessibility")
@EViewGroup(R.layout.item_my_activities)
public class MyActivitiesItemView extends LinearLayout {

    @App
    MainApplication app;
    //商家名字
    @ViewById(R.id.my_activities_shop_name)
    TextView shopNameView;
    //价格信息
    @ViewById(R.id.my_activities_price_info)
    TextView priceInfoView;
    //评论信息
    @ViewById(R.id.my_activities_comment_info)
    TextView commentInfoView;

    @ViewById(R.id.my_activities_shop_icon)
    ImageView shopIconView;

    @Bean
    RequestFactory apiClient;


    /**
     * Every part starts as an empty object, so the handlers work before bind. optInt then reads
     * status as 0, which means a click opens order confirmation with "{}" and a long click offers
     * cancellation.
     */
    private JSONObject orderJson = new JSONObject();
    private JSONObject campaignOrderJson = new JSONObject();
    private JSONObject customerJson = new JSONObject();
    private JSONObject campaignJson = new JSONObject();
    private JSONObject merchantJson = new JSONObject();
    private JSONObject merchantShopJson = new JSONObject();
    /**
     * Holds the text last put into commentInfoView; bind and showOrderStatus rewrite it.
     */
    private String statusText;


    public MyActivitiesItemView(Context context) {
        super(context);
    }

    public void bind(JSONObject o) {
        // A null argument changes nothing, so the view keeps whatever it showed from the previous
        // bind.
        if (o != null){
            orderJson = o;
            // Each missing part becomes an empty object, so the later opt calls and the click
            // handlers get defaults instead of null.
            campaignOrderJson = orderJson.optJSONObject("CampaignOrder");
            if (campaignOrderJson == null) {
                campaignOrderJson = new JSONObject();
            }
            customerJson = orderJson.optJSONObject("Customer");
            if (customerJson == null) {
                customerJson = new JSONObject();
            }
            campaignJson = orderJson.optJSONObject("Campaign");
            if (campaignJson == null) {
                campaignJson = new JSONObject();
            }
            merchantJson = orderJson.optJSONObject("Merchant");
            if (merchantJson == null) {
                merchantJson = new JSONObject();
            }
            merchantShopJson = orderJson.optJSONObject("MerchantShop");
            if (merchantShopJson == null) {
                merchantShopJson = new JSONObject();
            }
            shopNameView.setText(merchantShopJson.optString("shop_name"));
            // The string is built even when the line is hidden below; a missing price formats as
            // NaN.
            priceInfoView.setText(
                    getResources().getString(
                            R.string.my_activities_gas_type_and_price,
                            app.getStringSafe(campaignOrderJson.optString("oil_type")),
                            campaignOrderJson.optDouble("price")
                    )
            );
            // The line is hidden when oil_type reads as 0 or price is absent. optInt gives 0 for a
            // missing key or for a value that cannot be read as a number, so either case also
            // hides the line.
            priceInfoView.setVisibility(campaignOrderJson.optInt("oil_type") == 0 || Double.isNaN(campaignOrderJson.optDouble("price")) ? GONE : VISIBLE);
            // Default text, kept for any status the switch does not handle, such as 1.
            statusText = getResources().getString(R.string.my_activities_status_unfinished);
            app.getSdkClient().displayImage(merchantShopJson.optString("shop_icon"), shopIconView);
            // For status 0 with an empty pay_status, the text says not paid. A non-empty
            // pay_status falls through into case 2, where the score decides the text. Example:
            // status 0, pay_status "1", score "" gives the comment prompt, while score "4" gives
            // the finished text.
            switch (campaignOrderJson.optInt("status")) {
                case 0:
                    if (TextUtils.isEmpty(campaignOrderJson.optString("pay_status"))) {
                        statusText = getResources().getString(R.string.my_activities_comment_pay_status_no);
                        break;
                    }
                case 2:
                    // optString turns a JSON null into the string "null", which is why that string
                    // is treated the same as an empty score.
                    if (TextUtils.isEmpty(campaignOrderJson.optString("score")) || TextUtils.equals("null", campaignOrderJson.optString("score"))) {
                        statusText = getResources().getString(R.string.my_activities_comment_status);
                    } else {
                        statusText = getResources().getString(R.string.my_activities_status_finished);
                    }
                    break;
                case 3:
                    statusText = getResources().getString(R.string.my_activities_order_status);
                    break;
                case 4:
                    statusText = getResources().getString(R.string.my_activities_comment_pay_status_places);
                    break;
                case 5:
                    statusText = getResources().getString(R.string.my_activities_comment_pay_status_places_no);
                    break;
                default:
                    break;
            }
            commentInfoView.setText(
                    statusText
            );
        }
    }

    @LongClick(R.id.activity_item_container)
    protected void showCancelDialog() {
        switch (campaignOrderJson.optInt("status")) {
            case 0:
            case 1:
            case 4:
                new AlertDialog.Builder(getContext())
                        .setCancelable(false)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setMessage(R.string.my_activities_order_cancel)
                        .setPositiveButton(android.R.string.ok, new OrderCancelDialogListener(this))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            default:
                break;
        }
    }

    @Background
    protected void cancelOrder() {
        try {
            // Only a result of exactly "OK" counts as cancelled. Status is set to 3 here, so the
            // row stops offering cancel and a click on it then does nothing.
            // The order asked for; the row may be bound to another one by the time the answer comes.
            JSONObject order = campaignOrderJson;
            // An exception from the request or from put is caught below, logged, and shown to the
            // user as the network error.
            if (TextUtils.equals(apiClient.newRequest("COrder/order_cancel").addParam("order_code", order.optString("order_code")).execute().getStatus(), "OK")) {
                order.put("status", 3);
                if (order == campaignOrderJson) {
                    showOrderStatus();
                }
            } else {
                showError(R.string.my_activities_order_no_cancel);
            }
        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), "orderCancel Exception", e);
            showError(R.string.internet_error);
        }
    }

    @UiThread
    protected void showOrderStatus() {
        statusText = getResources().getString(R.string.my_activities_order_status);
        commentInfoView.setText(
                statusText
        );
    }

    @UiThread
    protected void showError(int resId) {
        new AlertDialog.Builder(getContext())
                .setCancelable(false)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(resId)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Click(R.id.activity_item_container)
    protected void openOrderDetail() {
        switch (campaignOrderJson.optInt("status")) {
            case 0:
            case 1:
                if (campaignOrderJson.optInt("eqt") > 0) {
                    CodeValidatingActivity_.intentBuilder(getContext())
                            .setShopCampaignJson(orderJson.toString())
                            .start();
                } else {
                    OrderConfirmActivity_.createIntentBuilder(getContext())
                            .setShopCampaignJsonStr(orderJson.toString())
                            .start();
                }
                break;
            case 4:
                ShopActivitiesDetailsActivity_.createIntentBuilder(getContext())
                        .setShopCampaignJsonStr(orderJson.toString())
                        .start();
                break;
            case 5:
                ShopActivitiesDetailsActivity_.createIntentBuilder(getContext())
                        .setShopCampaignJsonStr(orderJson.toString())
                        .start();
                break;
            case 2:
                PaySucceedActivity_.createIntentBuilder(getContext())
                        .setShopCampaignJsonStr(orderJson.toString())
                        .start();
                break;
            default:
                break;
        }
    }
}
