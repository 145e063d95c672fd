package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls shareToWechatTimeline; the clicked view is not used.
 */
class PaySucceedFActionListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedFActionListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatTimeline();
	}
}
