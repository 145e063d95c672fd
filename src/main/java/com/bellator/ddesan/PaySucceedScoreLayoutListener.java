package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideScorePanel, exactly as PaySucceedQuitScoreListener does.
 */
class PaySucceedScoreLayoutListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedScoreLayoutListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideScorePanel();
	}
}
