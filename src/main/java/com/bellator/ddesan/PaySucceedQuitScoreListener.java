package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideScorePanel, exactly as PaySucceedScoreLayoutListener does.
 */
class PaySucceedQuitScoreListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedQuitScoreListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideScorePanel();
	}
}
