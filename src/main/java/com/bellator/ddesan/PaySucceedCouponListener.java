package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls showScorePanel; PaySucceedHomeListener and PaySucceedNextListener hide it.
 */
class PaySucceedCouponListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedCouponListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showScorePanel();
	}
}
