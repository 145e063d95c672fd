package com.bellator.ddesan;

import android.view.View;

/**
 * Calls onSubmitClick on the click itself, unlike RegisterViewTask's background run.
 */
class RegisterViewActionListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterViewActionListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmitClick(view);
	}
}
