/*
 * Holds a JSON object and passes it to the base showCarInfo only when run is called.
 */
package com.bellator.ddesan;

import org.json.JSONObject;

class PersonalCarInfoRunnable implements Runnable {
	final PersonalActivity_ activity;
	private final JSONObject json;

	PersonalCarInfoRunnable(PersonalActivity_ activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		PersonalActivity_.callSuperShowCarInfo(activity, json);
	}
}
