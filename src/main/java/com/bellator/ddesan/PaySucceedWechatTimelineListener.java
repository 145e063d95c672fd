/*
 * Forwards each click to the activity's shareToWechatTimeline and ignores which view was clicked.
 */
package com.bellator.ddesan;

import android.view.View;

class PaySucceedWechatTimelineListener implements View.OnClickListener {
	final PaySucceedActivity_ activity;

	PaySucceedWechatTimelineListener(PaySucceedActivity_ activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.shareToWechatTimeline();
	}
}
