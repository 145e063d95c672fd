package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls showComplaintPanel; two other listeners call hideComplaintPanel.
 */
class PaySucceedKActionListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedKActionListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showComplaintPanel();
	}
}
