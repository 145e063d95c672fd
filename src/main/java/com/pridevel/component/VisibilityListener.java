/*
 * Sets the final visibility when the overlay fade ends: VISIBLE after fading in, and GONE after
 * fading out, so a hidden overlay stops taking layout space and touches.
 */
package com.pridevel.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class VisibilityListener extends AnimatorListenerAdapter {
	final BaseFragmentActivity activity;
	private final View view;
	private final boolean visible;

	VisibilityListener(BaseFragmentActivity activity, View view, boolean visible) {
		this.activity = activity;
		this.view = view;
		this.visible = visible;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
