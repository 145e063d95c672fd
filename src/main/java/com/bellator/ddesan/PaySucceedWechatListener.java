/*
 * Forwards each click to the activity's shareToWechat and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedWechatListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedWechatListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechat();
	}
}
