/*
 * Runnable that holds the JSON reply and, when run, passes it to the shake activity's
 * onShakeSuccess body through the callSuper bridge.
 */
package com.bellator.ddesan;

import org.json.JSONObject;

class ShakeActivitySuccessRunnable implements Runnable {
	final ShakeActivity_ activity;
	private final JSONObject json;
	ShakeActivitySuccessRunnable(ShakeActivity_ activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		ShakeActivity_.callSuperOnShakeSuccess(activity, json);
	}
}
