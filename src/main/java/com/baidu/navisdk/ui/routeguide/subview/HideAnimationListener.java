package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Listener of NextRoadView's slide-up, which plays only while the road name is shown: the road name
 * is taken off screen once the slide ends.
 */
class HideAnimationListener implements Animation.AnimationListener {
	private final NextRoadView view;

	HideAnimationListener(NextRoadView view) {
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
		view.roadNameText.setVisibility(View.GONE);
	}
}
