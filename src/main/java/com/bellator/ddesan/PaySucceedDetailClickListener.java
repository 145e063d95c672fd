package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareLayout, exactly as PaySucceedPayListener does.
 */
class PaySucceedDetailClickListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedDetailClickListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareLayout();
	}
}
