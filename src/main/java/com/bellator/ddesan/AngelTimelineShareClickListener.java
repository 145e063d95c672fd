/*
 * Click listener that calls the angel activity's shareToWechatTimeline on every click, whichever
 * view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class AngelTimelineShareClickListener implements View.OnClickListener {
	final AngelActivity_ activity;
	AngelTimelineShareClickListener(AngelActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatTimeline();
	}
}
