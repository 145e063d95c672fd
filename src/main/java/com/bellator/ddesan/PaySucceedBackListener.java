package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls shareToWeibo; the clicked view is not used.
 */
class PaySucceedBackListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedBackListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWeibo();
	}
}
