package com.bellator.ddesan;

import android.view.View;

/**
 * Calls submitScore on the click itself, unlike PaySucceedViewTask's background run.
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
