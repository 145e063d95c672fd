/*
 * Watcher tied to one text view at construction; each completed edit reaches the activity together
 * with that view.
 */
package com.bellator.ddesan;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Passes every finished edit of the quantity field on to onEqtTextChanged.
 */
class OrderConfirmEqtTextWatcher implements TextWatcher {

    final OrderConfirmActivity_ activity;
    /**
     * Kept because afterTextChanged receives only the Editable, not the view it belongs to.
     */
    private final TextView view;

    OrderConfirmEqtTextWatcher(OrderConfirmActivity_ activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Empty so that only afterTextChanged reports, once per edit, with the final text.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.onEqtTextChanged(view, s);
    }
}
