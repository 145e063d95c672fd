package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideComplaintPanel, exactly as PaySucceedOrderListener does.
 */
class PaySucceedDetailListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedDetailListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideComplaintPanel();
	}
}
