package com.bellator.ddesan;

import org.json.JSONObject;

/**
 * Defers the base openCodeValidation(json); json is held by reference, not copied.
 */
class OrderConfirmOpenCodeValidationRunnable implements Runnable {
	final OrderConfirmActivity_ activity;
	private final JSONObject json;

	OrderConfirmOpenCodeValidationRunnable(OrderConfirmActivity_ activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		OrderConfirmActivity_.callSuperOpenCodeValidation(activity, json);
	}
}
