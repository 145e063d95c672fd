package com.baidu.navisdk.ui.routeguide.subview;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of NextRoadView's normal layout: it takes every touch, so touches on the panel do
 * not fall through to the map beneath it.
 */
class NormalTouchListener implements View.OnTouchListener {
	/** The view is the one whose panel this listener guards; taking the touch needs nothing of it. */
	NormalTouchListener(NextRoadView view) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
