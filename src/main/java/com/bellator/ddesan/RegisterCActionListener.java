package com.bellator.ddesan;

import android.view.View;

/**
 * Calls onGetCodeClick on the click itself, unlike RegisterFetchTask's background run.
 */
class RegisterCActionListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterCActionListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onGetCodeClick();
	}
}
