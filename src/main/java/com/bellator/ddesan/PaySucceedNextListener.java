package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideScorePanel, exactly as PaySucceedHomeListener does.
 */
class PaySucceedNextListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedNextListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideScorePanel();
	}
}
