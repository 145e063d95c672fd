package com.bellator.ddesan;

import android.view.View;

/**
 * Calls submitScore on the click itself; PaySucceedScoreTask later runs the request in the background.
 */
class PaySucceedSubmitScoreListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedSubmitScoreListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitScore(view);
	}
}
