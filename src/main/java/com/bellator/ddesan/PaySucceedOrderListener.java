package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideComplaintPanel, exactly as PaySucceedDetailListener does.
 */
class PaySucceedOrderListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedOrderListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideComplaintPanel();
	}
}
