/*
 * Wires up FillVehicleInfoActivity. onCreate makes its own notifier current, injects the
 * application and the shared request factory, reads the "extraVehicleInfo" extra and calls
 * registerApp, then sets the layout. Setting the layout fires onViewChanged, which binds four
 * views, attaches their click listeners and calls loadVehicleInfo. updateVehicle is redirected to
 * BackgroundExecutor and onUpdateSuccess is posted to a main-looper Handler; static bridges let
 * those task and runnable classes reach the superclass bodies. onActivityResult routes request
 * code 0 to onBrandResult.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FillVehicleInfoActivity_
    extends FillVehicleInfoActivity
    implements HasViews, OnViewChangedListener
{


    public static FillVehicleInfoActivityBuilder intentBuilder(Context context) {
        return new FillVehicleInfoActivityBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered in init_ attach to this notifier; the earlier notifier is restored
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fill_vehicle_info);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        // apiClient is assigned before registerApp and super.onCreate, so it is ready before any
        // click can reach updateVehicle.
        apiClient = SharedRequestFactory.getInstance(this);
        loadExtras_();
        registerApp();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves vehicleInfo null, and loadVehicleInfo then shows empty fields.
            if (extras_.containsKey("extraVehicleInfo")) {
                vehicleInfo = extras_.getString("extraVehicleInfo");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the back key is not routed to onBackPressed, so a first, non-repeated
        // press is forwarded by hand.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying on every overload means any content change rebinds the views and reruns
        // loadVehicleInfo.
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
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Only the extras are reloaded; the form is not refilled until the views change.
        loadExtras_();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass is called first; then only request code 0, the one used by
        // openBrandSelector, is handled, and other codes are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0 :
                onBrandResult(resultCode, data);
                break;
            default :
        }
    }

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread whatever thread
     * posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void updateVehicle() {
        // Overrides the @Background method: the superclass body never runs on the calling thread;
        // a FillVehicleUpdateTask is queued on BackgroundExecutor instead.
        BackgroundExecutor.execute(new FillVehicleUpdateTask(this, "", 0, ""));
    }

    @Override
    public void onUpdateSuccess() {
        // Overrides the @UiThread method by posting a runnable to the main-thread handler, so the
        // result is set and the activity finished from the UI thread.
        mainHandler.post(new FillVehicleUpdateSuccessRunnable(this));
    }

    /**
     * Static bridges let the separate task and runnable classes call the superclass bodies that
     * the overrides above hide.
     */
    static void callSuperUpdateVehicle(FillVehicleInfoActivity_ activity) {
        activity.superUpdateVehicle();
    }

    static void callSuperOnUpdateSuccess(FillVehicleInfoActivity_ activity) {
        activity.superOnUpdateSuccess();
    }

    private void superUpdateVehicle() {
        super.updateVehicle();
    }

    private void superOnUpdateSuccess() {
        super.onUpdateSuccess();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        brandText = ((TextView) hasViews.findViewById(R.id.vehicle_info_brand_txt));
        numberInput = ((EditText) hasViews.findViewById(R.id.vehicle_info_number));
        brandImage = ((ImageView) hasViews.findViewById(R.id.vehicle_info_brand_img));
        confirmButton = ((Button) hasViews.findViewById(R.id.vehicle_info_confirm));
        // Null checks keep a layout without one of these ids from failing during binding; such a
        // view simply gets no listener.
        if (brandImage!= null) {
            brandImage.setOnClickListener(new FillVehicleBrandImageClickListener(this));
        }
        if (brandText!= null) {
            brandText.setOnClickListener(new FillVehicleBrandTextClickListener(this));
        }
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new FillVehicleConfirmClickListener(this));
        }
        // Runs after binding, because loadVehicleInfo writes to brandText and numberInput.
        loadVehicleInfo();
    }

}
