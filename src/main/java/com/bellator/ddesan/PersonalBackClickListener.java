/*
 * Forwards each click to the activity's onBackClick and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PersonalBackClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalBackClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackClick();
	}
}
