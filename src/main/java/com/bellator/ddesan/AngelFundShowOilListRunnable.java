/*
 * Runnable that holds a JSON array and, when run, hands it to the activity's showOilList body
 * through the static callSuper bridge.
 */
package com.bellator.ddesan;

import org.json.JSONArray;

class AngelFundShowOilListRunnable implements Runnable {
	final AngelFundActivity_ activity;
	private final JSONArray array;
	AngelFundShowOilListRunnable(AngelFundActivity_ activity, JSONArray array) {
		this.activity = activity;
		this.array = array;
	}

	@Override
	public void run() {
		AngelFundActivity_.callSuperShowOilList(activity, array);
	}
}
