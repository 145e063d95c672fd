/*
 * Forwards each click to the activity's showHeadDialog and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PersonalHeadClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalHeadClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showHeadDialog();
	}
}
