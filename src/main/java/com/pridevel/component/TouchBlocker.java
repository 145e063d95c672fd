/*
 * Consumes every touch on the status overlay by returning true, so views beneath it get no input
 * while loading.
 */
package com.pridevel.component;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {
	final BaseFragmentActivity activity;

	TouchBlocker(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
