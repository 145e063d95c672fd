package com.baidu.navisdk.ui.routeguide.subview;

/**
 * Stores the route nodes left after a via point was passed, off the UI thread (see
 * NextRoadView.restoreState).
 */
class HistoryRefreshRunnable implements Runnable {
	private final NextRoadView view;

	HistoryRefreshRunnable(NextRoadView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.refreshHistory();
	}
}
