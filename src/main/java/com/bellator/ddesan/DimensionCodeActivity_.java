/*
 * Wires up DimensionCodeActivity. onCreate makes its own notifier current, creates both preference
 * objects, fetches the application, reads the "extraFlag" extra into codeType and calls
 * registerApp, all before super.onCreate. It then sets the layout, which fires onViewChanged: the
 * top bar and image view are bound and loadCode runs. Because of this order, the prefs and
 * codeType are in place whenever loadCode runs.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bellator.ddesan.prefs.AccountPref;
import com.bellator.ddesan.prefs.InterfacePref;
import com.bellator.ddesan.view.Topbar;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DimensionCodeActivity_
    extends DimensionCodeActivity
    implements HasViews, OnViewChangedListener
{


    public static DimensionCodeIntentBuilder intentBuilder(Context context) {
        return new DimensionCodeIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier the one that registerOnViewChangedListener in init_ attaches to; the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_dimension_code);
    }

    private void init_(Bundle savedInstanceState) {
        userPrefs = new AccountPref(this);
        tokenPrefs = new InterfacePref(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        loadExtras_();
        registerApp();
    }

    private void loadExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey("extraFlag")) {
                // The extra key "extraFlag" feeds the codeType field that loadCode switches on; an
                // absent key leaves codeType null, so no code is shown.
                codeType = extras_.getString("extraFlag");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5 the back key does not reach onBackPressed on its own, so a first,
        // non-repeated press is forwarded; super still receives the event.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView overload notifies listeners, so each new content view rebinds the
        // views and reloads the code.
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
        // Reloads only the extras; the displayed code does not change until the content view is
        // set again.
        loadExtras_();
    }

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        topbar = ((Topbar) hasViews.findViewById(R.id.topbar));
        codeImage = ((ImageView) hasViews.findViewById(R.id.code_validating_two_dimensional_code));
        // Called after both views are bound, because loadCode writes to topbar and codeImage.
        loadCode();
    }

}
