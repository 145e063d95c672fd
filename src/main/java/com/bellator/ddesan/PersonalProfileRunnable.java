/*
 * Holds a JSON object and passes it to the base showLoginInfo only when run is called.
 */
package com.bellator.ddesan;

import org.json.JSONObject;

class PersonalProfileRunnable implements Runnable {
	final PersonalActivity_ activity;
	private final JSONObject json;

	PersonalProfileRunnable(PersonalActivity_ activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		PersonalActivity_.callSuperShowLoginInfo(activity, json);
	}
}
