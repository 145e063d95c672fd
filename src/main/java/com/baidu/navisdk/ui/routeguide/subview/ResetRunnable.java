package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stores the route nodes left after a via point was passed, off the UI thread (see
 * NextRoadView.restoreState).
 */
class ResetRunnable implements Runnable {
	private final NextRoadView view;

	ResetRunnable(NextRoadView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshHistory();
	}
}
