package com.bellator.ddesan;

import android.view.View;

/**
 * Calls onSubmitClick on the click itself, unlike RegisterSubmitTask's background run.
 */
class RegisterSubmitClickListener implements View.OnClickListener {
	final RegisterActivity_ activity;

	RegisterSubmitClickListener(RegisterActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmitClick(view);
	}
}
