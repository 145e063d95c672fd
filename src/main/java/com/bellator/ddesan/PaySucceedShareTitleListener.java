package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideShareLayout, exactly as PaySucceedShareLayoutListener does.
 */
class PaySucceedShareTitleListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShareTitleListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.hideShareLayout();
	}
}
