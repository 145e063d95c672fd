package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of NextRoadView's road panel: it takes every touch, so touches on the panel do not
 * fall through to the map beneath it.
 */
class PanelTouchListener implements View.OnTouchListener {
	/** The view is the one whose panel this listener guards; taking the touch needs nothing of it. */
	PanelTouchListener(NextRoadView view) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
