/*
 * Forwards each click to the activity's showShareLayout and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedShowShareListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShowShareListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showShareLayout();
	}
}
