package com.bellator.ddesan;

import org.json.JSONObject;

/**
 * Passes the json fixed at construction to showCarInfo when run.
 */
class PersonalJsonRunnable implements Runnable {
	final PersonalActivity_ activity;
	private final JSONObject json;

	PersonalJsonRunnable(PersonalActivity_ activity, JSONObject json) {
		this.activity = activity;
		this.json = json;
	}

	@Override
	public void run() {
		PersonalActivity_.callSuperShowCarInfo(activity, json);
	}
}
