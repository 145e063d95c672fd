// Stand-in for the pull-to-refresh library: a layout around a scrolling view that a pull at either end turns into a refresh.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A pull is reported by pullDown() (at the start of the content) or pullUp() (at its end). If the
 * mode allows that end and no refresh is running, the view starts refreshing and tells the
 * listener; onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T refreshableView;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/** Makes the wrapped view; called once, from the constructor. */
	protected abstract T createRefreshableView(Context context);

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public Mode getMode() {
		return mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
	}

	/** The user pulls the start of the content down. Returns whether a refresh started. */
	public boolean pullDown() {
		if (refreshing || !mode.allowsStart()) {
			return false;
		}
		refreshing = true;
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
		return true;
	}

	/** The user pulls the end of the content up. Returns whether a refresh started. */
	public boolean pullUp() {
		if (refreshing || !mode.allowsEnd()) {
			return false;
		}
		refreshing = true;
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
		return true;
	}
}
