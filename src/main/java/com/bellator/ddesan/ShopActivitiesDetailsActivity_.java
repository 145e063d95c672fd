/*
 * Extends ShopActivitiesDetailsActivity with field injection, intent extras, view binding, click
 * listeners and thread routing. onCreate installs this activity's view-change notifier, injects
 * fields and reads extras. Setting the layout then fires onViewChanged, which looks up views,
 * attaches listeners and calls setupViews. UI methods are forced onto the main thread through
 * handler_, and fetchActivities is queued on BackgroundExecutor. The static callSuper methods let
 * the helper runnables and task reach the superclass bodies, which they cannot call directly.
 */
package com.bellator.ddesan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.ConstPref;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NewApi")
public final class ShopActivitiesDetailsActivity_
        extends ShopActivitiesDetailsActivity
        implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listeners registered during init_ and notifies them each time the content view is
     * set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread no matter which thread
     * posts them.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    /**
     * Returns a new intent builder for this screen, created with the given context.
     */
    public static ShopActivitiesDetailsIntentBuilder createIntentBuilder(Context context) {
        return new ShopActivitiesDetailsIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ attach to it. The
        // previous notifier is restored right after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Although the previous notifier is back in place, this still notifies
        // onViewChangedNotifier_, which calls onViewChanged to bind the views.
        setContentView(R.layout.activity_shop_activities_details);
    }

    private void init_(Bundle savedInstanceState) {
        // These fields are filled before super.onCreate runs, so they are already set when it
        // executes.
        prefs = new ConstPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        apiClient = SharedRequestFactory.getInstance(this);
        loadExtras();
        parseArguments();
    }

    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        // If there are no extras, or the key is absent, activityData keeps whatever value it had
        // before.
        if (extras_!= null) {
            if (extras_.containsKey("extraShopCampaignJSONStr")) {
                activityData = extras_.getString("extraShopCampaignJSONStr");
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading the extras keeps activityData in step with a later intent. A new intent
        // without the key leaves the old value in place.
        loadExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies the listeners, so views are rebound whichever
        // form is used to set the layout.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the layout lacks that id. The listener setup below checks for
        // null before attaching anything.
        normalActivityLayout = hasViews.findViewById(R.id.layout_normal_activity);
        oilPriceB = ((TextView) hasViews.findViewById(R.id.oil_type_price_B));
        gasPriceB = ((TextView) hasViews.findViewById(R.id.textview_gas_price_B));
        quotaGotText = ((TextView) hasViews.findViewById(R.id.textview_quota_got));
        submitButton = ((Button) hasViews.findViewById(R.id.shop_activity_details_submit));
        hotActivityLayout = hasViews.findViewById(R.id.layout_hot_activity);
        volumeText = ((TextView) hasViews.findViewById(R.id.textview_gas_volume));
        gasTypeTextB = ((TextView) hasViews.findViewById(R.id.textview_gas_type_B));
        oilPriceA = ((TextView) hasViews.findViewById(R.id.oil_type_price_A));
        quotaGotDetailText = ((TextView) hasViews.findViewById(R.id.textview_quota_got_detail));
        timeText = ((TextView) hasViews.findViewById(R.id.activity_details_details_time));
        quotaText = ((TextView) hasViews.findViewById(R.id.textview_quota));
        oldPriceLayout = hasViews.findViewById(R.id.layout_gas_old_price);
        gasTypeTextA = ((TextView) hasViews.findViewById(R.id.textview_gas_type_A));
        addressText = ((TextView) hasViews.findViewById(R.id.activity_details_details_address));
        gasPriceA = ((TextView) hasViews.findViewById(R.id.textview_gas_price_A));
        quotaLayout = hasViews.findViewById(R.id.layout_quota);
        mapView = ((MapView) hasViews.findViewById(R.id.bmapsView));
        shopName = ((TextView) hasViews.findViewById(R.id.shop_name));
        gasTypeLayoutA = hasViews.findViewById(R.id.layout_gas_type_price_A);
        warningText = ((TextView) hasViews.findViewById(R.id.shop_activity_details_warning));
        gasTypeLayoutB = hasViews.findViewById(R.id.layout_gas_type_price_B);
        oldPriceText = ((TextView) hasViews.findViewById(R.id.textview_gas_old_price));
        quotaFullText = ((TextView) hasViews.findViewById(R.id.textview_quota_full));
        payPriceText = ((TextView) hasViews.findViewById(R.id.textview_gas_pay_price));
        oldPriceHintText = ((TextView) hasViews.findViewById(R.id.textview_gas_old_price_hint));
        ratingBar = ((RatingBar) hasViews.findViewById(R.id.rbComment));
        if (submitButton!= null) {
            submitButton.setOnClickListener(new ShopActivitiesDetailsSubmitClickListener(this));
        }
        // The pay-price layout and the back view are not kept as fields, so one local variable
        // holds each of them in turn.
        View view = hasViews.findViewById(R.id.layout_gas_pay_price);
        if (view!= null) {
            view.setOnClickListener(new ShopActivitiesDetailsPayPriceClickListener(this));
        }
        if (gasTypeLayoutA!= null) {
            gasTypeLayoutA.setOnClickListener(new ShopActivitiesDetailsOilTypeAClickListener(this));
        }
        view = hasViews.findViewById(R.id.back);
        if (view!= null) {
            view.setOnClickListener(new ShopActivitiesDetailsFinishClickListener(this));
        }
        if (gasTypeLayoutB!= null) {
            gasTypeLayoutB.setOnClickListener(new ShopActivitiesDetailsOilTypeBClickListener(this));
        }
        // Runs only after every field has been bound, so setupViews sees the final view
        // references.
        setupViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled by hand only below SDK level 5, where the platform does not dispatch
        // onBackPressed. A repeat count of 0 skips the auto-repeat events from holding the key.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showCampaignState(final Boolean isHold) {
        // Runs at once when already on the UI thread, and otherwise posts a runnable that carries
        // isHold. The same check guards finish, bindShopInfo and showNormalState.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showCampaignState(isHold);
        } else {
            handler_.post(new ShopActivitiesDetailsCampaignStateRunnable(this, isHold));
        }
    }

    @Override
    public void startDetailActivity(final String activityData) {
        // Always posted, even from the UI thread, so the call runs after the current message has
        // finished.
        handler_.post(new ShopActivitiesDetailsStartDetailRunnable(this, activityData));
    }

    @Override
    public void finish() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.finish();
        } else {
            handler_.post(new ShopActivitiesDetailsFinishRunnable(this));
        }
    }

    @Override
    public void fetchActivities() {
        // Queued on BackgroundExecutor with an empty id and tag and zero delay, instead of running
        // on the calling thread.
        BackgroundExecutor.execute(new ShopActivitiesDetailsFetchTask(this, "", 0, ""));
    }

    @Override
    public void bindShopInfo() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.bindShopInfo();
        } else {
            handler_.post(new ShopActivitiesDetailsBindShopRunnable(this));
        }
    }

    @Override
    public void showNormalState() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            super.showNormalState();
        } else {
            handler_.post(new ShopActivitiesDetailsNormalStateRunnable(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 255 goes to onSelectPayPriceResult. Every other code is handled only by
            // the superclass call above.
            case 255:
                onSelectPayPriceResult(resultCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    // Entry points used by the runnables and the background task to reach the superclass implementations
    static void callSuperBindShopInfo(ShopActivitiesDetailsActivity_ activity_) {
        activity_.super$bindShopInfo();
    }

    static void callSuperShowCampaignState(ShopActivitiesDetailsActivity_ activity_, Boolean isHold) {
        activity_.super$showCampaignState(isHold);
    }

    static void callSuperStartDetailActivity(ShopActivitiesDetailsActivity_ activity_, String activityData) {
        activity_.super$startDetailActivity(activityData);
    }

    static void callSuperShowNormalState(ShopActivitiesDetailsActivity_ activity_) {
        activity_.super$showNormalState();
    }

    static void callSuperFinish(ShopActivitiesDetailsActivity_ activity_) {
        activity_.super$finish();
    }

    static void callSuperFetchActivities(ShopActivitiesDetailsActivity_ activity_) {
        activity_.super$fetchActivities();
    }

    /**
     * These private bridges call the superclass bodies and skip this class's routing overrides.
     * Without them, a runnable or task would loop back into the override, and fetchActivities
     * would just queue another task.
     */
    private void super$bindShopInfo() {
        super.bindShopInfo();
    }

    private void super$showCampaignState(Boolean isHold) {
        super.showCampaignState(isHold);
    }

    private void super$startDetailActivity(String activityData) {
        super.startDetailActivity(activityData);
    }

    private void super$showNormalState() {
        super.showNormalState();
    }

    private void super$finish() {
        super.finish();
    }

    private void super$fetchActivities() {
        super.fetchActivities();
    }

}
