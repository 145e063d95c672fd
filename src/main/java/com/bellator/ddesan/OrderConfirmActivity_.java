/*
 * Supplies the runtime behaviour behind OrderConfirmActivity's annotations. onCreate swaps in this
 * activity's view notifier and runs init_. init_ fills the application and request-client fields,
 * copies the intent extras into the fields and only then parses the campaign JSON, since parsing
 * reads those fields. Setting the layout fires onViewChanged, which looks up the views, attaches
 * the click listeners and the text watcher, and calls setupViews. orderPush and orderModify are
 * queued on BackgroundExecutor, and openCodeValidation is posted to the main handler.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.view.OrderConfirmContent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class OrderConfirmActivity_ extends OrderConfirmActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public static OrderConfirmActivityBuilder createIntentBuilder(Context context) {
        return new OrderConfirmActivityBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        mainApplication = MainApplication_.getInstance();
        apiClient = SharedRequestFactory.getInstance(this);
        // Must come before parseCampaignData, which uses gasType and shopCampaignJson to decide
        // whether the extras override the stored order.
        readExtras();
        parseCampaignData();
    }

    // Entry points for the posted runnables and background tasks to reach the superclass implementations.
    static void callSuperOrderPush(OrderConfirmActivity_ activity, View v) {
        activity.superOrderPush(v);
    }

    static void callSuperOpenCodeValidation(OrderConfirmActivity_ activity, JSONObject response) {
        activity.superOpenCodeValidation(response);
    }

    static void callSuperOrderModify(OrderConfirmActivity_ activity, View v) {
        activity.superOrderModify(v);
    }

    /**
     * Only keys that are present overwrite a field. An absent key leaves the default: null for
     * gasType and the JSON string, 0 for the prices and the gas volume.
     */
    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        // With no extras at all the JSON string stays null, so parseCampaignData finishes the
        // activity.
        if (extras != null) {
            if (extras.containsKey("extraPayPrice")) {
                payPrice = extras.getDouble("extraPayPrice");
            }
            if (extras.containsKey("extraOldPrice")) {
                oldPrice = extras.getDouble("extraOldPrice");
            }
            if (extras.containsKey("extraGasType")) {
                gasType = extras.getString("extraGasType");
            }
            if (extras.containsKey("extraGasVolume")) {
                gasVolume = extras.getDouble("extraGasVolume");
            }
            if (extras.containsKey("extraShopCampaignJSONStr")) {
                shopCampaignJson = extras.getString("extraShopCampaignJSONStr");
            }
        }
    }

    @Override
    public void openCodeValidation(final JSONObject response) {
        // Posted so the next screen is started on the UI thread even though the background request
        // calls this.
        OrderConfirmOpenCodeValidationRunnable runnable = new OrderConfirmOpenCodeValidationRunnable(this, response);
        handler.post(runnable);
    }

    @Override
    public void orderModify(View v) {
        OrderConfirmModifyTask task = new OrderConfirmModifyTask(this, "", 0, "", v);
        // Both requests return at once, and the caller's loading overlay stays until the task
        // clears it.
        BackgroundExecutor.execute(task);
    }

    @Override
    public void orderPush(View v) {
        OrderConfirmPushTask task = new OrderConfirmPushTask(this, "", 0, "", v);
        BackgroundExecutor.execute(task);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap encloses init_ and super.onCreate so the listener registered in init_ goes to
        // this activity's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Triggers onViewChanged through the notifier, so views are bound only after injection and
        // parsing.
        setContentView(R.layout.activity_order_confirm);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int sdkInt = SdkVersionHelper.getSdkInt();
        // Below that SDK level, a first back press is routed to onBackPressed; later levels just
        // delegate.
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
    public void setIntent(Intent intent) {
        // New extras replace the fields, but parseCampaignData does not run again, so the parsed
        // JSON and eqt keep their earlier values.
        super.setIntent(intent);
        readExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        payButton = ((TextView) hasViews.findViewById(R.id.order_confirm_pay));
        eqtText = ((TextView) hasViews.findViewById(R.id.textview_eqt));
        content = ((OrderConfirmContent) hasViews.findViewById(R.id.order_confirm_content));
        // Each of these views is optional, and a missing one simply gets no listener.
        View view_reduece_eqt = hasViews.findViewById(R.id.reduece_eqt);
        if (view_reduece_eqt != null) {
            view_reduece_eqt.setOnClickListener(new OrderConfirmReduceListener(this));
        }
        if (payButton != null) {
            payButton.setOnClickListener(new OrderConfirmPayButtonListener(this));
        }
        View view_increase_eqt = hasViews.findViewById(R.id.increase_eqt);
        if (view_increase_eqt != null) {
            view_increase_eqt.setOnClickListener(new OrderConfirmIncreaseListener(this));
        }
        TextView view_textview_eqt = ((TextView) hasViews.findViewById(R.id.textview_eqt));
        if (view_textview_eqt != null) {
            // Attached before setupViews, so the setText there also runs onEqtTextChanged.
            view_textview_eqt.addTextChangedListener(new OrderConfirmEqtTextWatcher(this, view_textview_eqt));
        }
        // Runs last, once every view field and listener is in place.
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

    private void superOrderPush(View v) {
        super.orderPush(v);
    }

    private void superOpenCodeValidation(JSONObject response) {
        super.openCodeValidation(response);
    }

    private void superOrderModify(View v) {
        super.orderModify(v);
    }

}
