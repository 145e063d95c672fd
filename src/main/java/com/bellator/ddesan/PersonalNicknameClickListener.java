/*
 * Forwards each click to the activity's onNicknameClick and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PersonalNicknameClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalNicknameClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onNicknameClick();
	}
}
