/*
 * Wires up CodeValidatingActivity so the superclass can run with its fields already set. onCreate
 * makes this activity's OnViewChangedNotifier the current one and fills in the prefs, the
 * application, the shared request factory and the intent extras before calling init() and
 * super.onCreate. It then sets the layout, which fires onViewChanged: that binds the QR image, the
 * order content and the modify-order view, and calls setupViews. fetchOrderDetail is queued on
 * BackgroundExecutor instead of running inline, and a static bridge still lets the superclass body
 * be reached.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.view.OrderConfirmContent;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CodeValidatingActivity_
    extends CodeValidatingActivity
    implements HasViews, OnViewChangedListener
{


    public static CodeValidatingIntentBuilder intentBuilder(Context context) {
        return new CodeValidatingIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Listeners registered while this notifier is current, such as the one in init_, attach to
        // this activity; the previous notifier is put back after super.onCreate so later
        // components are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate; the overridden setContentView notifies listeners, so view
        // binding and setupViews happen here.
        setContentView(R.layout.activity_code_validating);
    }
    private void init_(Bundle savedInstanceState) {
        // Every injected field is assigned before init() runs, so init can rely on prefs, app,
        // orderService and the extras.
        prefs = new AccountPref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        orderService = SharedRequestFactory.getInstance(this);
        loadExtras_();
        init();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // A missing key leaves its field unchanged, so orderJson stays null and enabled keeps
            // its default when the extra is absent.
            if (extras_.containsKey("extraShopCampaignJSONStr")) {
                orderJson = extras_.getString("extraShopCampaignJSONStr");
            }
            if (extras_.containsKey("extraShowModifyOrder")) {
                enabled = extras_.getBoolean("extraShowModifyOrder");
            }
        }
    }

    @Override
    public void fetchOrderDetail(final String code) {
        // The override never runs the superclass body on the calling thread; it queues a
        // CodeValidatingTask carrying the code on BackgroundExecutor.
        BackgroundExecutor.execute(new CodeValidatingTask(this, "", 0, "", code));
    }

    /**
     * Static bridge so another class in the package can reach the superclass fetchOrderDetail,
     * which the override above hides.
     */
    static void callSuperFetchOrderDetail(CodeValidatingActivity_ activity, String code) {
        activity.superFetchOrderDetail(code);
    }

    private void superFetchOrderDetail(String code) {
        super.fetchOrderDetail(code);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platforms below API level 5 do not route the back key to onBackPressed, so a first,
        // non-repeated press is forwarded by hand; the event still goes on to super.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView overload notifies listeners, so the views are rebound whichever
        // overload is used.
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
        // Only keys present in the new intent overwrite fields, so values from the previous intent
        // survive when a key is missing.
        loadExtras_();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for ids the layout lacks; only modifyOrderView is null-checked
        // before use.
        qrcodeImage = ((ImageView) hasViews.findViewById(R.id.code_validating_qrcode));
        orderConfirmContent = ((OrderConfirmContent) hasViews.findViewById(R.id.order_confirm_content));
        modifyOrderView = hasViews.findViewById(R.id.modify_order);
        if (modifyOrderView!= null) {
            modifyOrderView.setOnClickListener(new CodeValidatingClickListener(this));
        }
        setupViews();
    }

}
