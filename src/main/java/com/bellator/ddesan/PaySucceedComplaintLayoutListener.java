/*
 * Forwards clicks on its view to the PaySucceedActivity_ given at construction, which then closes
 * the complaint panel.
 */
package com.bellator.ddesan;

import android.view.View;

/**
 * Any click calls hideComplaintPanel, exactly as PaySucceedQuitComplaintListener does.
 */
class PaySucceedComplaintLayoutListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedComplaintLayoutListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The clicked view is ignored here.
		activity.hideComplaintPanel();
	}
}
