package com.bellator.ddesan;

import android.view.View;

/**
 * Click handler that shares to a WeChat chat through the activity.
 */
class AngelActivityFirstClickListener implements View.OnClickListener {
	final AngelActivity_ activity;
	AngelActivityFirstClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatChat();
	}
}
