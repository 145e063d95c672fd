package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls showScorePanel; PaySucceedScoreLayoutListener and PaySucceedQuitScoreListener hide it.
 */
class PaySucceedShowScoreListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShowScoreListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showScorePanel();
	}
}
