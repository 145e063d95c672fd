/*
 * Forwards each click to the activity's onSubmitClicked and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class ResetPasswordSubmitClickListener implements View.OnClickListener {
	final ResetPasswordActivity_ activity;

	ResetPasswordSubmitClickListener(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onSubmitClicked();
	}
}
