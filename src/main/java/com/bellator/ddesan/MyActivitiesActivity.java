/*
 * Lists the user's orders in a pull-to-refresh list, filtered by a status that the three radio
 * buttons set to 0, 1 or 2 and that is sent as order_status. Resume, a status change and a
 * pull-down all set page to 1 and call loadOrders, while a pull-up calls it with page left as the
 * last load set it. loadOrders runs off the UI thread and hands the orders to updateAdapter. Every
 * path through it, whether success, error code or exception, ends with finishLoading, which stops
 * the list's refresh spinner and the loading overlay. The activity registers with the application
 * after injection and unregisters in onDestroy.
 */
package com.bellator.ddesan;

import android.text.TextUtils;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellator.ddesan.adapter.CampaignCardAdapter;
import com.bellator.ddesan.api.ApiResponse;
import com.bellator.ddesan.api.RequestFactory;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.NonConfigurationInstance;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONObject;

@EActivity(R.layout.activity_my_activities)
public class MyActivitiesActivity extends SwipeBackActivity implements PullToRefreshBase.OnRefreshListener2 {

    @App
    MainApplication mainApplication;

    @Bean
    RequestFactory apiClient;

    @ViewById(R.id.my_activities_list_view)
    PullToRefreshListView listView;

    @ViewById(R.id.my_activities_radio_group)
    RadioGroup statusGroup;

    @ViewById(R.id.my_activities_status_button_all)
    RadioButton allButton;

    @ViewById(R.id.my_activities_status_button_unfinished)
    RadioButton unfinishedButton;

    @ViewById(R.id.my_activities_status_button_finished)
    RadioButton finishedButton;

    @Bean
    @NonConfigurationInstance
    CampaignCardAdapter orderAdapter;

    /**
     * Data object of the most recent OK response; each successful load overwrites it, and only
     * loadOrders reads it.
     */
    private JSONObject response;

    /**
     * Next page to request. It is reset to 1 on resume, a status change or a pull-down, and
     * replaced by the server's next_page after each successful load, which falls back to 1 when
     * the field is missing.
     */
    int page = 1;
    int status = 0;

    @AfterInject
    protected void registerActivity() {
        mainApplication.addActivity(this);
    }

    @Background
    protected void loadOrders(int status) {
        try {
            // Sends page as it is at call time, so callers that want the first page must set it
            // before calling, as the status listener and pull-down do.
            final ApiResponse response = apiClient.newRequest("COrder/myorders")
                    .addParam("order_status", status)
                    .addParam("page", page)
                    .execute();
            if (TextUtils.equals(response.getStatus(), "OK")) {
                this.response = response.getDataObject();
                // A missing orders array counts as empty. On page 1 that clears the list, and on a
                // load-more it keeps the orders already shown.
                JSONArray order = this.response.optJSONArray("orders");
                if (order == null) {
                    order = new JSONArray();
                }
                if (order != null) {
                    // A page above 1 is a load-more. New orders are appended to the orders the
                    // adapter currently holds, so 10 shown plus 5 fetched gives 15.
                    // A copy: the adapter's own array is read by the UI thread meanwhile.
                    if (page > 1) {
                        JSONArray shown = orderAdapter.getCampaigns();
                        JSONArray allOrders = new JSONArray();
                        for (int i = 0; i < shown.length(); i++) {
                            allOrders.put(shown.optJSONObject(i));
                        }
                        for (int i = 0; i < order.length(); i++) {
                            allOrders.put(order.optJSONObject(i));
                        }
                        order = allOrders;
                    }
                    updateAdapter(order);
                    // Read after the adapter update so the next pull-up asks for it: next_page 3
                    // makes the next pull-up request page 3. A missing field gives 1, so the
                    // following pull-up reloads page one and, since 1 is not above 1, replaces the
                    // list instead of appending.
                    page = this.response.optInt("next_page", 1);
                }
                finishLoading();
            } else {
                // ERR007 hands the message to the application's alert-and-clear with logout set;
                // any other error code shows a plain alert.
                if (TextUtils.equals("ERR007", response.getCode())) {
                    finishLoading();
                    mainApplication.showAlertAndClear(response.getMsg(), this, true);
                } else {
                    finishLoading();
                    showAlertMessage(response.getMsg());
                }
            }
        } catch (Exception ex) {
            // Any failure, network or JSON, ends loading and shows the connection-error toast.
            // page is left unchanged, so a pull-up retries the same page.
            Log.e(getClass().getSimpleName(), "refreshOrderData Exception", ex);
            finishLoading();
            showToast(R.string.internet_error);
        }
    }

    @UiThread
    protected void updateAdapter(JSONArray orders) {
        // Replaces the adapter's whole array, which is why a load-more passes the merged list
        // rather than only the new orders.
        orderAdapter.setCampaigns(orders);
    }

    @AfterViews
    protected void setupViews() {
        getSwipeBackLayout().setEdgeSize(getResources().getDimensionPixelSize(R.dimen.swipeback_small_edge_size));

        listView.setOnRefreshListener(this);
        // BOTH enables pulling from either end, which calls onPullDownToRefresh or
        // onPullUpToRefresh below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(orderAdapter);
        // Checks the button matching status before the listener is attached, so these setChecked
        // calls start no load; any value other than 1 or 2 checks All.
        switch (status) {
            case 1:
                allButton.setChecked(false);
                unfinishedButton.setChecked(true);
                finishedButton.setChecked(false);
                break;
            case 2:
                allButton.setChecked(false);
                unfinishedButton.setChecked(false);
                finishedButton.setChecked(true);
                break;
            case 0:
            default:
                allButton.setChecked(true);
                unfinishedButton.setChecked(false);
                finishedButton.setChecked(false);
                break;
        }
        statusGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        // A new filter starts again at page one, so a next_page from the old
                        // filter is not reused.
                        page = 1;
                        switch (checkedId) {
                            case R.id.my_activities_status_button_unfinished:
                                status = 1;
                                loadOrders(status);
                                break;
                            case R.id.my_activities_status_button_finished:
                                status = 2;
                                loadOrders(status);
                                break;
                            case R.id.my_activities_status_button_all:
                            default:
								status = 0;
								loadOrders(status);
								break;
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen shows the progress overlay and reloads page one of the current
        // status.
        setLoading(true, R.string.progressing);
        page = 1;
        loadOrders(status);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resets to the first page and reloads. A pull-up keeps page and so requests whatever next_page
        // the last load returned.
        page = 1;
        loadOrders(status);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        loadOrders(status);
    }

    /**
     * REUSE runs the body inline when already on the UI thread and posts it otherwise, since
     * loadOrders calls this from a background thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    protected void finishLoading() {
        listView.onRefreshComplete();
        setLoading(false, null);
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in registerActivity.
        mainApplication.removeActivity(this);
        super.onDestroy();
    }

}
