/*
 * Concrete HotActivityItemView, normally obtained through create, which constructs it and then
 * calls onFinishInflate. The constructor's init creates the InterfacePref, registers the view on
 * its own notifier and sets app, restoring the previous notifier afterwards. onFinishInflate
 * inflates the row layout and fires the notifier, so onViewChanged assigns the seven views and
 * attaches HotActivityItemClickListener to the row container. prefs is set in the constructor, but
 * the views and the click handler only exist once onFinishInflate has run.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication_;
import com.bellator.ddesan.R;
import com.bellator.ddesan.prefs.InterfacePref;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HotActivityItemViewImpl extends HotActivityItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls neither inflate again nor attach a second
     * set of views.
     */
    private boolean isInflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static HotActivityItemView create(Context context) {
        HotActivityItemViewImpl build = new HotActivityItemViewImpl(context);
        build.onFinishInflate();
        return build;
    }

    private void init() {
        // Registration goes to whichever notifier is installed at the time, so this instance's own
        // one is swapped in first and the earlier one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // prefs is created directly here because onItemClick reads the access token from it.
        prefs = new InterfacePref(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public HotActivityItemViewImpl(Context context) {
        super(context);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.item_hotactivity, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.descriptionBView = ((TextView) hasViews.findViewById(R.id.activity_description_b));
        this.countView = ((TextView) hasViews.findViewById(R.id.activityCount));
        this.descriptionAView = ((TextView) hasViews.findViewById(R.id.activity_description_a));
        this.distanceView = ((TextView) hasViews.findViewById(R.id.activityDistance));
        this.shopNameView = ((TextView) hasViews.findViewById(R.id.activityShopName));
        this.shopIconView = ((ImageView) hasViews.findViewById(R.id.activityShopIcon));
        this.tipsView = ((TextView) hasViews.findViewById(R.id.activityTips));
        // Without an activity_item_container in the layout, no click listener is attached and
        // onItemClick is never reached from a tap.
        View view_activity_item_container = hasViews.findViewById(R.id.activity_item_container);
        if (view_activity_item_container!= null) {
            view_activity_item_container.setOnClickListener(new HotActivityItemClickListener(this));
        }
    }

}
