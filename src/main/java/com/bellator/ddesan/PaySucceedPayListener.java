package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareLayout, exactly as PaySucceedDetailClickListener does.
 */
class PaySucceedPayListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedPayListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareLayout();
	}
}
