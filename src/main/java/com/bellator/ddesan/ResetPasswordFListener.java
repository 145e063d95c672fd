package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls onGetCodeClicked; the clicked view is not used.
 */
class ResetPasswordFListener implements View.OnClickListener {
	final ResetPasswordActivity_ activity;

	ResetPasswordFListener(ResetPasswordActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onGetCodeClicked();
	}
}
