/*
 * Forwards each click to the activity's showComplaintPanel and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedShowComplaintListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShowComplaintListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showComplaintPanel();
	}
}
