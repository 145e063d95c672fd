/*
 * Forwards each click to the activity's onGetCodeClicked and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class ResetPasswordGetCodeClickListener implements View.OnClickListener {
	final ResetPasswordActivity_ activity;

	ResetPasswordGetCodeClickListener(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onGetCodeClicked();
	}
}
