/*
 * Subclass that wires ShopActivitiesActivity into the annotation framework: it injects the
 * application, request factory and adapter, binds the views after setContentView and then calls
 * setupViews. It also moves loadActivities onto a background executor and hideLoading onto the
 * main thread. Creation runs init_ (injection and initLocation), then super.onCreate, then
 * setContentView, which notifies onViewChanged. The adapter survives configuration changes inside
 * a ShopActivitiesRetainedState wrapper, while getLastCustomNonConfigurationInstance unwraps it so
 * other callers see only the superclass's retained value.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bellator.ddesan.adapter.MainThreadCampaignAdapter;
import com.bellator.ddesan.api.SharedRequestFactory;
import com.bellator.ddesan.view.ActivityTopbar;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShopActivitiesActivity_
		extends ShopActivitiesActivity
		implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Main-looper handler used to post hideLoading when it is called from a background thread.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static ShopActivitiesIntentBuilder intent(Context context) {
        return new ShopActivitiesIntentBuilder(context);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        // Reads the wrapper through super, because this class's own override returns only the
        // inner value.
        ShopActivitiesRetainedState lastNonConfigurationInstance_ = ((ShopActivitiesRetainedState) super.getLastCustomNonConfigurationInstance());
        if (lastNonConfigurationInstance_!= null) {
            // Re-points the retained adapter at the new activity instance so it stops using the
            // destroyed one as its context.
            this.adapter = lastNonConfigurationInstance_.adapter;
            ((MainThreadCampaignAdapter) adapter).setContext(this);
        }
        // Creates a fresh adapter when nothing was retained or the retained state held no adapter.
        if (adapter == null) {
            adapter = MainThreadCampaignAdapter.create(this);
        }
        apiClient = SharedRequestFactory.getInstance(this);
        initLocation();
    }

    /**
     * Package-level entry points that let other classes in the package run the superclass bodies
     * through the private bridge methods below.
     */
    static void callSuperHideLoading(ShopActivitiesActivity_ activity_) {
        activity_.super$hideLoading();
    }

    static void callSuperLoadActivities(ShopActivitiesActivity_ activity_) {
        activity_.super$loadActivities();
    }

    @Override
    public void loadActivities() {
        // Queues the task with an empty id and serial and no delay, so the caller returns at once.
        BackgroundExecutor.execute(new LoadActivitiesTask(this, "", 0, ""));
    }

    @Override
    public void hideLoading() {
        // On the main thread the superclass body runs directly; from any other thread it is posted
        // to handler_.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            callSuperHideLoading(this);
        } else {
            handler_.post(new HideLoadingTask(this));
        }
    }

    public ShopActivitiesRetainedState saveState() {
        final ShopActivitiesRetainedState state = new ShopActivitiesRetainedState();
        // Keeps the superclass's retained value alongside the adapter so both survive the
        // configuration change.
        state.value = super.onRetainCustomNonConfigurationInstance();
        state.adapter = adapter;
        return state;
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        final ShopActivitiesRetainedState retainedState = (ShopActivitiesRetainedState) super.getLastCustomNonConfigurationInstance();
        return ((retainedState) == null) ? null : retainedState.value;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier during init_ and super.onCreate, then restores the
        // previous one so view registrations land on this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Goes through the override below, whose notification binds the views and then runs
        // setupViews.
        setContentView(R.layout.activity_activities_list);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a first back press is also routed to onBackPressed; the event is still
        // passed on to super.
        if ((SdkVersionHelper.getSdkInt() < 5) && ((keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0))) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return saveState();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views must be assigned before setupViews, which configures them.
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.activity_list_view));
        topbar = ((ActivityTopbar) hasViews.findViewById(R.id.activity_topbar));
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so the views are rebound and set up again after
        // any layout change.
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

    private void super$hideLoading() {
        super.hideLoading();
    }

    private void super$loadActivities() {
        super.loadActivities();
    }

}
