package com.bellator.ddesan;

import android.view.View;

/**
 * Calls onGetCodeClick on the click itself, unlike RegisterValidatePhoneTask's background run.
 */
class RegisterGetCodeClickListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterGetCodeClickListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onGetCodeClick();
	}
}
