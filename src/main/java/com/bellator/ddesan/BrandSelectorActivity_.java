/*
 * Extends BrandSelectorActivity so that loadBrands and loadSeries run on BackgroundExecutor, while
 * the list-showing, list-hiding and group-expanding methods run on the main looper, each call
 * wrapped in its own task or runnable object. The static callSuper methods and the private super
 * wrappers give those objects a way back to the superclass bodies. onCreate installs this
 * activity's notifier while init_ injects the application, request factory and brand adapter. The
 * later setContentView fires onViewChanged, which binds the series and brand lists and calls
 * setupViews. Across a configuration change the brand adapter travels in a SelectionHolder beside
 * whatever the superclass retains.
 */
package com.bellator.ddesan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.bellator.ddesan.adapter.MainThreadBrandSelectorAdapter_;
import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BrandSelectorActivity_
    extends BrandSelectorActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Takes this activity as listener in init_ and is fired by every setContentView overload, so
     * the views are rebound whichever overload is used.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread even when the caller is a
     * background task.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    @Override
    public void loadBrands() {
        // Returns at once and the brand load runs later on an executor thread, so the adapter is
        // not yet filled when this call returns.
        BackgroundExecutor.execute(new BrandSelectorLoadBrandsTask(this,"", 0, ""));
    }

    @Override
    public void expandAllGroups() {
        handler_.post(new BrandSelectorExpandGroupsRunnable(this));
    }

    @Override
    public void loadSeries() {
        BackgroundExecutor.execute(new BrandSelectorLoadSeriesTask(this,"", 0, ""));
    }

    @Override
    public void showSeriesAdapter() {
        handler_.post(new BrandSelectorSeriesAdapterRunnable(this));
    }

    @Override
    public void showSeriesList() {
        handler_.post(new BrandSelectorShowSeriesRunnable(this));
    }

    @Override
    public Object getLastCustomNonConfigurationInstance() {
        // Unwraps the holder built by retainState, so callers get only the superclass's retained
        // value and never the adapter; the result is null when nothing was retained.
        SelectionHolder holder = ((SelectionHolder) super.getLastCustomNonConfigurationInstance());
        return holder == null?null:holder.value;
    }

    @Override
    public void hideSeriesList() {
        handler_.post(new BrandSelectorHideSeriesRunnable(this));
    }

    /**
     * Reached through onRetainCustomNonConfigurationInstance; keeping the live brand adapter lets
     * a recreated activity reuse it instead of building a new one in init_.
     */
    public SelectionHolder retainState() {
        SelectionHolder holder = new SelectionHolder();
        holder.value = super.onRetainCustomNonConfigurationInstance();
        holder.adapter = brandAdapter;
        return holder;
    }

    public static BrandSelectorIntentBuilder intentBuilder(Context context) {
        return new BrandSelectorIntentBuilder(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener in init_ registers with whichever notifier is current, so
        // swapping in onViewChangedNotifier_ first makes this activity its listener; the previous
        // notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Comes after init_ and the restore; it triggers onViewChanged and thus setupViews once
        // the application, client and adapter are set.
        setContentView(com.bellator.ddesan.R.layout.extandable_listview_brand_selector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to onBackPressed only below SDK level 5 and only on the first,
        // non-repeated press; the event still reaches the superclass in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return retainState();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        seriesGridView = ((ListView) hasViews.findViewById(com.bellator.ddesan.R.id.series_selector_gridView));
        brandList = ((ExpandableListView) hasViews.findViewById(com.bellator.ddesan.R.id.brand_selector_list));
        // Runs only after both list fields have been bound.
        setupViews();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        application = MainApplication_.getInstance();
        // Reads through super to get the raw SelectionHolder, because this class's own override
        // would return only holder.value.
        SelectionHolder retainedHolder = ((SelectionHolder) super.getLastCustomNonConfigurationInstance());
        if (retainedHolder!= null) {
            // The retained adapter was created for the previous activity instance, so it is handed
            // this one as its context before reuse.
            brandAdapter = retainedHolder.adapter;
            ((MainThreadBrandSelectorAdapter_) brandAdapter).setContext(this);
        }
        apiClient = SharedRequestFactory.getInstance(this);
        // A fresh adapter is built only when none came from a retained holder.
        if (brandAdapter == null) {
            brandAdapter = MainThreadBrandSelectorAdapter_.create(this);
        }
        registerApp();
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


    /**
     * Static hooks reaching the private super wrappers below; the task and runnable objects are
     * given the activity through their constructors.
     */
    static void callSuperLoadBrands(BrandSelectorActivity_ activity) {
        activity.superLoadBrands();
    }

    static void callSuperExpandAllGroups(BrandSelectorActivity_ activity) {
        activity.superExpandAllGroups();
    }

    static void callSuperLoadSeries(BrandSelectorActivity_ activity) {
        activity.superLoadSeries();
    }

    static void callSuperShowSeriesAdapter(BrandSelectorActivity_ activity) {
        activity.superShowSeriesAdapter();
    }

    static void callSuperShowSeriesList(BrandSelectorActivity_ activity) {
        activity.superShowSeriesList();
    }

    static void callSuperHideSeriesList(BrandSelectorActivity_ activity) {
        activity.superHideSeriesList();
    }

    private void superLoadBrands() {
        super.loadBrands();
    }

    private void superExpandAllGroups() {
        super.expandAllGroups();
    }

    private void superLoadSeries() {
        super.loadSeries();
    }

    private void superShowSeriesAdapter() {
        super.showSeriesAdapter();
    }

    private void superShowSeriesList() {
        super.showSeriesList();
    }

    private void superHideSeriesList() {
        super.hideSeriesList();
    }

}
