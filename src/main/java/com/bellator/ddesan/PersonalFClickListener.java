package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls onNicknameClick; the clicked view is not used.
 */
class PersonalFClickListener implements View.OnClickListener {
	final PersonalActivity_ activity;

	PersonalFClickListener(PersonalActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onNicknameClick();
	}
}
