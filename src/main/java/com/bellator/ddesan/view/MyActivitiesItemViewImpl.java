/*
 * An item view that inflates its layout once, binds its child views when the notifier reports
 * them, and sends work to the right thread. cancelOrder runs the base implementation on
 * BackgroundExecutor through CancelOrderTask, while showError and showOrderStatus post runnables
 * to the main looper. Those tasks reach back through the superX methods, since another class
 * cannot make a plain super call. init_ runs before inflation so that this view is registered for
 * onViewChanged.
 */
package com.bellator.ddesan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication_;
import com.bellator.ddesan.R;
import com.bellator.ddesan.api.SharedRequestFactory;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("ClickableViewAccessibility")
public final class MyActivitiesItemViewImpl extends MyActivitiesItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards onFinishInflate, which create calls directly and the framework may call again.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

    public MyActivitiesItemViewImpl(Context context) {
        super(context);
        init_();
    }

    /**
     * Inflates the item layout only once.
     */
    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates first, then notifies, so that onViewChanged finds the new children.
            inflate(getContext(), R.layout.item_my_activities, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static MyActivitiesItemView create(Context context) {
        MyActivitiesItemViewImpl instance = new MyActivitiesItemViewImpl(context);
        // The view is built in code, not from XML, so the inflation hook is called by hand.
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // Swaps in this view's notifier so the registration below lands on it, then restores the
        // previous one so that other views are unaffected.
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        app = MainApplication_.getInstance();
        apiClient = SharedRequestFactory.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        priceInfoView = (TextView) hasViews.findViewById(R.id.my_activities_price_info);
        shopIconView = (ImageView) hasViews.findViewById(R.id.my_activities_shop_icon);
        shopNameView = (TextView) hasViews.findViewById(R.id.my_activities_shop_name);
        commentInfoView = (TextView) hasViews.findViewById(R.id.my_activities_comment_info);
        View view_container = hasViews.findViewById(R.id.activity_item_container);
        // findViewById returns null when the layout lacks the container, and the listeners are
        // then skipped.
        if (view_container != null) {
            view_container.setOnClickListener(new ItemClickListener(this));
            view_container.setOnLongClickListener(new ItemLongClickListener(this));
        }
    }

    @Override
    public void cancelOrder() {
        // Uses an empty id and tag, with no delay.
        BackgroundExecutor.execute(new CancelOrderTask(this, "", 0, ""));
    }

	@Override
	public void showError(int message) {
		mainHandler.post(new ShowErrorRunnable(this, message));
	}

	@Override
	public void showOrderStatus() {
		mainHandler.post(new ShowOrderStatusRunnable(this));
	}

	// Base implementations, run by the posted and background tasks
	void superCancelOrder() {
		super.cancelOrder();
	}

	void superShowError(int message) {
		super.showError(message);
	}

	void superShowOrderStatus() {
		super.showOrderStatus();
	}

}
