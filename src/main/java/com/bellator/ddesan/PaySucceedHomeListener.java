package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideScorePanel, exactly as PaySucceedNextListener does.
 */
class PaySucceedHomeListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedHomeListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideScorePanel();
	}
}
