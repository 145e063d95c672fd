package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls shareViaSystem; the clicked view is not used.
 */
class PaySucceedShareListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShareListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareViaSystem();
	}
}
