/*
 * Subclass that wires SelectPayPriceActivity: onCreate reads the extras and builds the price list
 * before super.onCreate, then inflates the list layout. Each setContentView runs onViewChanged to
 * bind the list and top bar, attach the item-click listener and fill the adapter. The price list
 * is therefore built from the extras present at creation.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bellator.ddesan.view.Topbar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelectPayPriceActivity_
    extends SelectPayPriceActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static SelectPayPriceActivityIntentBuilder intentBuilder(Context context) {
        return new SelectPayPriceActivityIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier lets the static register call in injectFields
        // attach to it; the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_list);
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

    private void injectFields(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // readExtras must run first, since buildPriceList uses minValue, maxValue and graduation.
        readExtras();
        buildPriceList();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.listview));
        topbar = ((Topbar) hasViews.findViewById(R.id.topbar));
        if (listView!= null) {
            listView.setOnItemClickListener(new SelectPayPriceItemClickListener(this));
        }
        setupViews();
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readExtras();
    }

    private void readExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // The extras use their own key names, and a missing key keeps the field's default. An
            // intent with only "extraMaxValue" set to 300 therefore lists 60 to 300 by 10.
            if (extras_.containsKey("extraGraduation")) {
                graduation = extras_.getInt("extraGraduation");
            }
            if (extras_.containsKey("extraMaxValue")) {
                maxValue = extras_.getInt("extraMaxValue");
            }
            if (extras_.containsKey("extraMinValue")) {
                minValue = extras_.getInt("extraMinValue");
            }
        }
    }

}
