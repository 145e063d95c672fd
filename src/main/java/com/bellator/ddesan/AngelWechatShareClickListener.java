/*
 * Click listener that calls the angel activity's shareToWechatChat on every click, whichever view
 * was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class AngelWechatShareClickListener implements View.OnClickListener {
	final AngelActivity_ activity;
	AngelWechatShareClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatChat();
	}
}
