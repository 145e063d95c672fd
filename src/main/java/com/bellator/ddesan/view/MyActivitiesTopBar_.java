/*
 * Performs the binding for MyActivitiesTopBar. Constructors register this view on its own
 * notifier. The first onFinishInflate inflates the layout and fires that notifier, and
 * onViewChanged attaches the click listener to the back view. No fields are injected, so that
 * listener is the only wiring done here.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.bellator.ddesan.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyActivitiesTopBar_ extends MyActivitiesTopBar

implements HasViews, OnViewChangedListener {

    private boolean viewsInflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public MyActivitiesTopBar_(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
        registerViewChanges();
    }

    public MyActivitiesTopBar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewChanges();
    }

    public MyActivitiesTopBar_(Context context) {
        super(context);
        registerViewChanges();
    }

    private void registerViewChanges() {
        // Makes this instance's notifier current just for the registration, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // Inflates and binds only once, even if onFinishInflate is called again.
        if (!viewsInflated) {
            viewsInflated = true;
            inflate(getContext(), R.layout.my_activities_top_bar, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View v = hasViews.findViewById(R.id.my_activities_topbar_back);
        // If the layout lacks the back id, no listener is attached and back clicks do nothing.
        if (v != null) {
            v.setOnClickListener(new MyActivitiesTopBarClickListener(this));
        }
    }

}
