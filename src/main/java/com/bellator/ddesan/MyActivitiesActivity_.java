/*
 * Supplies the runtime behaviour behind MyActivitiesActivity's annotations. onCreate swaps in this
 * activity's view notifier and runs init_ to fill the application, request-client and adapter
 * fields and register the activity. It then sets the layout, which fires onViewChanged to look up
 * the views and call setupViews. loadOrders is queued on BackgroundExecutor, updateAdapter is
 * posted to the main handler, and finishLoading runs inline on the UI thread or is posted from any
 * other thread. Across configuration changes the adapter travels inside a ResultHolder together
 * with whatever the superclass itself retains.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellator.ddesan.adapter.CampaignCardAdapterBean;
import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONArray;

public final class MyActivitiesActivity_ extends MyActivitiesActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Collects the listener registered in init_ and notifies it on every setContentView call.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static MyActivitiesBuilder createIntentBuilder(Context context) {
        return new MyActivitiesBuilder(context);
    }

    public static MyActivitiesBuilder createIntentBuilder(Fragment fragment) {
        return new MyActivitiesBuilder(fragment);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApplication = MainApplication_.getInstance();
        // Calls the superclass version on purpose: this class's override unwraps the holder and
        // would return only superState, not the adapter.
        ResultHolder rh = (ResultHolder) super.getLastCustomNonConfigurationInstance();
        if (rh != null) {
            // Reuses the adapter kept from the previous instance and points it at this new
            // activity.
            orderAdapter = rh.orderAdapter;
            ((CampaignCardAdapterBean) orderAdapter).setContext(this);
        }
        apiClient = SharedRequestFactory.getInstance(this);
        // A new adapter is built only when none was retained, so the list contents survive a
        // rotation.
        if (orderAdapter == null) {
            orderAdapter = CampaignCardAdapterBean.create(this);
        }
        registerActivity();
    }

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperFinishLoading(MyActivitiesActivity_ activity) {
        activity.superFinishLoading();
    }

    static void callSuperLoadOrders(MyActivitiesActivity_ activity, int status) {
        activity.superLoadOrders(status);
    }

    static void callSuperUpdateAdapter(MyActivitiesActivity_ activity, JSONArray orders) {
        activity.superUpdateAdapter(orders);
    }

    @Override
    public void loadOrders(int status) {
        // Returns immediately; the load runs on BackgroundExecutor.
        BackgroundExecutor.execute(new MyActivitiesLoadTask(this, "", 0, "", status));
    }

    @Override
    public void updateAdapter(final JSONArray orders) {
        // Always posted, so the adapter changes on the UI thread even when a background load calls
        // this.
        handler.post(new MyActivitiesUpdateAdapterRunnable(this, orders));
    }

    @Override
    public void finishLoading() {
        // Runs inline on the UI thread so the spinner stops at once; from any other thread the
        // call is posted instead.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finishLoading();
        } else {
            handler.post(new MyActivitiesFinishLoadingRunnable(this));
        }
    }

    public ResultHolder retainState() {
        ResultHolder rh = new ResultHolder();
        // Keeps the superclass's own retained object so getLastCustomNonConfigurationInstance can
        // hand it back unchanged.
        rh.superState = super.onRetainCustomNonConfigurationInstance();
        rh.orderAdapter = orderAdapter;
        return rh;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Callers see only what the superclass retained, or null when nothing was retained.
        ResultHolder rh =(ResultHolder) super.getLastCustomNonConfigurationInstance();
        return (rh == null) ? null : rh.superState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must enclose init_, where the listener registers. The previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; this class's setContentView still notifies its own
        // notifier, which triggers onViewChanged.
        setContentView(R.layout.activity_my_activities);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkInt = SdkVersionHelper.getSdkInt();
        // Below that SDK level, a first back press is handled here by onBackPressed; on later
        // levels both branches simply delegate.
        if (sdkInt < Build.VERSION_CODES.ECLAIR) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return retainState();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Rebinds every view and reruns setupViews on each setContentView call, which also resets
        // the list's adapter and listeners.
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.my_activities_list_view));
        statusGroup = ((RadioGroup) hasViews.findViewById(R.id.my_activities_radio_group));
        allButton = ((RadioButton) hasViews.findViewById(R.id.my_activities_status_button_all));
        unfinishedButton = ((RadioButton) hasViews.findViewById(R.id.my_activities_status_button_unfinished));
        finishedButton = ((RadioButton) hasViews.findViewById(R.id.my_activities_status_button_finished));
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.viewChangedNotifier_.notifyViewChanged(this);
    }

    private void superFinishLoading() {
        super.finishLoading();
    }

    private void superLoadOrders(int status) {
        super.loadOrders(status);
    }

    private void superUpdateAdapter(JSONArray orders) {
        super.updateAdapter(orders);
    }

}
