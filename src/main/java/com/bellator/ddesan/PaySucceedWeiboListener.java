/*
 * Forwards each click to the activity's shareToWeibo and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedWeiboListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedWeiboListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWeibo();
	}
}
