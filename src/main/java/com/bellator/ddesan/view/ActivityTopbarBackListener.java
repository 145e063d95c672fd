package com.bellator.ddesan.view;

import android.app.Activity;
import android.view.View;

class ActivityTopbarBackListener implements ViewClickHandler {
	final ActivityTopbar topbar;
	ActivityTopbarBackListener(ActivityTopbar topbar){
		this.topbar = topbar;
	}
	@Override
	public void handleClick(View v) {
		// Any context that is not an Activity makes the click do nothing.
		if(v.getContext() instanceof Activity) {
			((Activity)v.getContext()).onBackPressed();
		}
	}
}
