/*
 * Concrete ShopActivityItemView backed by the item_normalactivity layout, normally obtained
 * through create, which constructs it and then calls onFinishInflate. The constructor's init
 * creates the InterfacePref, registers the view on its own notifier and sets app, restoring the
 * previous notifier afterwards. onFinishInflate inflates the layout and fires the notifier, so
 * onViewChanged assigns the seven inherited views. It also attaches
 * NormalActivityItemClickListener to activityDetailsBtn, so only that button, not the whole row,
 * triggers onDetailsClick.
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

public final class NormalActivityItemView extends ShopActivityItemView implements HasViews, OnViewChangedListener {

    /**
     * Set on the first onFinishInflate, so later calls neither inflate again nor attach another
     * click listener.
     */
    private boolean isInflated = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public static ShopActivityItemView create(Context context) {
        NormalActivityItemView build = new NormalActivityItemView(context);
        build.onFinishInflate();
        return build;
    }

    private void init() {
        // Registration goes to whichever notifier is installed at the time, so this instance's own
        // one is swapped in first and the earlier one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        prefs = new InterfacePref(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public NormalActivityItemView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!isInflated) {
            isInflated = true;
            inflate(getContext(), R.layout.item_normalactivity, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        this.privilegeAView = ((TextView) hasViews.findViewById(R.id.activityPrivilegeA));
        this.gasBView = ((TextView) hasViews.findViewById(R.id.activityGasB));
        this.shopIconView = ((ImageView) hasViews.findViewById(R.id.activityShopIcon));
        this.distanceView = ((TextView) hasViews.findViewById(R.id.activityDistance));
        this.shopNameView = ((TextView) hasViews.findViewById(R.id.activityShopName));
        this.gasAView = ((TextView) hasViews.findViewById(R.id.activityGasA));
        this.privilegeBView = ((TextView) hasViews.findViewById(R.id.activityPrivilegeB));
        View view_item_container = hasViews.findViewById(R.id.activityDetailsBtn);
        // If the layout lacks activityDetailsBtn, no listener is attached and onDetailsClick
        // cannot be reached by a tap.
        if (view_item_container!= null) {
            view_item_container.setOnClickListener(new NormalActivityItemClickListener(this));
        }
    }

}
