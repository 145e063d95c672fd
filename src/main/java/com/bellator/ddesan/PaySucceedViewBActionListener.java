package com.bellator.ddesan;

import android.view.View;

/**
 * Any click passes the clicked view on to submitComplaint.
 */
class PaySucceedViewBActionListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedViewBActionListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitComplaint(view);
	}
}
