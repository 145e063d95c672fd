package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls shareToWechat; the clicked view is not used.
 */
class PaySucceedRetryListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedRetryListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechat();
	}
}
