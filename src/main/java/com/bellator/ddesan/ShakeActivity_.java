/*
 * Subclass that wires ShakeActivity: onCreate injects preferences, the sensor and vibrator
 * services, the application and the request factory. It then reads the JSON extra and calls
 * parseJson before super.onCreate, and inflates the layout afterwards. setContentView triggers
 * onViewChanged, which binds the hint view, attaches the click listener to the shake layout and
 * fills the hint. onShakeSuccess is posted to the main-looper handler and requestShake is handed
 * to BackgroundExecutor, and the static callSuper methods give those tasks a way into the base
 * bodies.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.ConstPref;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.json.JSONObject;

public final class ShakeActivity_
    extends ShakeActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ShakeActivityIntentBuilder intentBuilder(Context context) {
        return new ShakeActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is made current so the static register call in injectFields
        // attaches to it, then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_shake);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the first Back press goes to onBackPressed; the event is still
        // passed to the superclass.
        if ((((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK))&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void injectFields(Bundle savedInstanceState) {
        prefs = new ConstPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        sensorManager = ((SensorManager) getSystemService(SENSOR_SERVICE));
        vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        app = MainApplication_.getInstance();
        apiService = SharedRequestFactory.getInstance(this);
        // readExtras must come before parseJson, which reads shopCampaignJson, and app must
        // already be set because parseJson registers the activity with it.
        readExtras();
        parseJson();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        hintView = ((TextView) hasViews.findViewById(R.id.activity_shake_hint));
        // The shake layout is only given a click listener, not stored; if it is absent, taps do
        // nothing but sensor shakes still reach onShake.
        View view_ = hasViews.findViewById(R.id.layout_shake);
        if (view_!= null) {
            view_.setOnClickListener(new ShakeLayoutClickListener(this));
        }
        showHint();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The JSON arrives under "extraShopCampaignJSONStr"; without it the field stays null
            // and parseJson finishes the activity.
            if (extras_.containsKey("extraShopCampaignJSONStr")) {
                shopCampaignJson = extras_.getString("extraShopCampaignJSONStr");
            }
        }
    }

    @Override
    public void onShakeSuccess(final JSONObject data) {
        // data is handed to the posted runnable because this is called from requestShake's
        // background thread.
        handler_.post(new ShakeActivitySuccessRunnable(this, data));
    }

    @Override
    public void requestShake() {
        BackgroundExecutor.execute(new ShakeActivityRequestTask(this, "", 0, ""));
    }

    // Entry points for the posted tasks, which run the base implementations
    static void callSuperRequestShake(ShakeActivity_ activity) {
        activity.superRequestShake();
    }

    static void callSuperOnShakeSuccess(ShakeActivity_ activity, JSONObject data) {
        activity.superOnShakeSuccess(data);
    }

    private void superRequestShake() {
        super.requestShake();
    }

    private void superOnShakeSuccess(JSONObject data) {
        super.onShakeSuccess(data);
    }

}
