package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of NextRoadView's slide-in: the road name is on screen once the panel has slid in.
 */
class ShowAnimationListener implements Animation.AnimationListener {
	private final NextRoadView view;

	ShowAnimationListener(NextRoadView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.roadNameText.setVisibility(View.VISIBLE);
	}
}
