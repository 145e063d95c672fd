/*
 * Performs the binding for OrderConfirmContent. Constructors register this view on its own
 * notifier and take the application instance. The first onFinishInflate inflates the layout and
 * fires the notifier, and onViewChanged assigns the eight text views. No listeners or after-views
 * hook are involved, so bindOrder works only after that first inflation has set the fields.
 */
package com.bellator.ddesan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication_;
import com.bellator.ddesan.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderConfirmContent_ extends OrderConfirmContent
		implements HasViews, OnViewChangedListener {

	private boolean viewsInflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public OrderConfirmContent_(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		registerViewChanges();
	}

	public OrderConfirmContent_(Context context, AttributeSet attrs) {
		super(context, attrs);
		registerViewChanges();
	}

	public OrderConfirmContent_(Context context) {
		super(context);
		registerViewChanges();
	}

	private void registerViewChanges() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Assigned during construction, so app is available before inflation, unlike the view
		// fields.
		app = MainApplication_.getInstance();
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onFinishInflate() {
		// Inflates and assigns the fields only on the first call.
		if(!viewsInflated) {
			viewsInflated = true;
			inflate(getContext(), R.layout.order_confirm_content, this);
			viewNotifier.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The lookup order is irrelevant. Each field is simply null if its id is absent from the
		// layout.
		eqtView = (TextView) hasViews.findViewById(R.id.order_confirm_eqt);
		oldPriceView = (TextView) hasViews.findViewById(R.id.order_confirm_old_price);
		gasVolumeView = (TextView) hasViews.findViewById(R.id.order_confirm_gas_volume);
		hintView = (TextView) hasViews.findViewById(R.id.hint);
		newPriceView = (TextView) hasViews.findViewById(R.id.order_confirm_new_price);
		gasTypeView = (TextView) hasViews.findViewById(R.id.order_confirm_gas_type);
		subtractPriceView = (TextView) hasViews.findViewById(R.id.order_confirm_subtract_price);
		shopNameView = (TextView) hasViews.findViewById(R.id.order_confirm_shop_name);
	}

}
