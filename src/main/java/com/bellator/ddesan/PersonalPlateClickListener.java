/*
 * Forwards each click to the activity's onPlateClick and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PersonalPlateClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalPlateClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onPlateClick();
	}
}
