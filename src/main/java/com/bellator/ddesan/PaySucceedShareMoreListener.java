/*
 * Forwards each click to the activity's shareViaSystem and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedShareMoreListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedShareMoreListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareViaSystem();
	}
}
