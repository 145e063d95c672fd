/*
 * Forwards each click to the activity's logout and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PersonalLogoutClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalLogoutClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.logout();
	}
}
