/*
 * An order summary panel filled entirely by bindOrder, which must be called after the views are
 * bound. Each line is built from a string resource with the value as its format argument; the gas
 * type first goes through app.getStringSafe. The hint and the eqt line are hidden when they are
 * not wanted.
 */
package com.bellator.ddesan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellator.ddesan.MainApplication;
import com.bellator.ddesan.R;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.order_confirm_content)
public class OrderConfirmContent extends LinearLayout {
	@App MainApplication app;
	@ViewById(R.id.hint) TextView hintView;
	@ViewById(R.id.order_confirm_shop_name) TextView shopNameView;
	@ViewById(R.id.order_confirm_eqt) TextView eqtView;
	@ViewById(R.id.order_confirm_gas_type) TextView gasTypeView;
	@ViewById(R.id.order_confirm_gas_volume) TextView gasVolumeView;
	@ViewById(R.id.order_confirm_old_price) TextView oldPriceView;
	@ViewById(R.id.order_confirm_subtract_price) TextView subtractPriceView;
	@ViewById(R.id.order_confirm_new_price) TextView newPriceView;
	
	public OrderConfirmContent(Context context) {
		super(context);
	}

	public OrderConfirmContent(Context context, AttributeSet attrs) { super(context, attrs); }

	@SuppressLint("NewApi")
	public OrderConfirmContent(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

	/**
	 * Shortcut that always hides the hint.
	 */
	public void bindOrder(String shopName,String eqt,String gasType,double gasVolume,double oldPrice,
			double subtractPrice,double newPrice ) {
		bindOrder(false, shopName, eqt, gasType, gasVolume, oldPrice, subtractPrice, newPrice);
	}
	
	public void bindOrder(boolean showHint,String shopName,String eqt,String gasType,double gasVolume,double oldPrice,
			double subtractPrice,double newPrice) {
		// Visibility is set on every call, so reusing the panel with a different flag updates it.
		hintView.setVisibility(showHint ? VISIBLE : GONE);
		shopNameView.setText(getContext().getString(R.string.order_confirm_beneficiary_name, shopName));
		// A null or empty eqt hides the line. Otherwise the line is made visible again, which
		// restores it after an earlier empty bind.
		if(TextUtils.isEmpty(eqt)) eqtView.setVisibility(GONE);
		else {
			eqtView.setText(getContext().getString(R.string.order_confirm_eqt, eqt));
			eqtView.setVisibility(VISIBLE);
		}
		gasTypeView.setText(getContext().getString(R.string.order_confirm_gas_type, app.getStringSafe(gasType)));
		// The doubles are passed unformatted, so decimals and units come from the placeholders in
		// each resource string.
		gasVolumeView.setText(getContext().getString(R.string.order_confirm_gas_volume, gasVolume));
		oldPriceView.setText(getContext().getString(R.string.order_confirm_old_price, oldPrice));
		subtractPriceView.setText(getContext().getString(R.string.order_confirm_subtract_price, subtractPrice));
		// Unlike the other price lines, this one uses the order_confirm_new_price_money resource.
		newPriceView.setText(getContext().getString(R.string.order_confirm_new_price_money, newPrice));
	}
}
