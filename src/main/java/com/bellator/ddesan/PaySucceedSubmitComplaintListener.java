/*
 * Forwards each click, together with the clicked view itself, to the activity's submitComplaint.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedSubmitComplaintListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedSubmitComplaintListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.submitComplaint(view);
	}
}
