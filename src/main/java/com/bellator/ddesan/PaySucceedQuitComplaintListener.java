/*
 * Lets a second view close the complaint panel by forwarding its clicks to the bound
 * PaySucceedActivity_.
 */
package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideComplaintPanel, exactly as PaySucceedComplaintLayoutListener does.
 */
class PaySucceedQuitComplaintListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedQuitComplaintListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked view argument is ignored.
		activity.hideComplaintPanel();
	}
}
