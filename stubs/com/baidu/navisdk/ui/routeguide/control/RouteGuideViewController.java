// Stand-in for the Baidu navigation SDK's RouteGuideViewController: keeps the loading message shown (null when dismissed); the guide views it would restore and refresh are the renderer's.
package com.baidu.navisdk.ui.routeguide.control;

public class RouteGuideViewController {
	private static RouteGuideViewController sInstance;
	private String mLoadingMessage;

	public static synchronized RouteGuideViewController getInstance() {
		if (sInstance == null) {
			sInstance = new RouteGuideViewController();
		}
		return sInstance;
	}

	public void showLoading(String message) {
		mLoadingMessage = message;
	}

	public void dismissLoading() {
		mLoadingMessage = null;
	}

	public String getLoadingMessage() {
		return mLoadingMessage;
	}

	public void restoreGuideViews() {
	}

	public void refreshGuideViews() {
	}
}
