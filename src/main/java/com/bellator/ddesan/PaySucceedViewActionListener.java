package com.bellator.ddesan;

import android.view.View;

/**
 * Calls submitScore on the click itself; PaySucceedViewTask later runs the request in the background.
 */
class PaySucceedViewActionListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedViewActionListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitScore(view);
	}
}
