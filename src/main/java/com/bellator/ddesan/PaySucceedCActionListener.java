package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls showShareLayout; two other listeners call hideShareLayout.
 */
class PaySucceedCActionListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedCActionListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showShareLayout();
	}
}
