package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareLayout, exactly as PaySucceedShareTitleListener does.
 */
class PaySucceedShareLayoutListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShareLayoutListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareLayout();
	}
}
