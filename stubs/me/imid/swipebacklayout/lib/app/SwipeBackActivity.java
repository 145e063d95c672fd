// Stand-in for the SwipeBackLayout library: the activity base with a swipe-back layout, on the app's own BaseFragmentActivity.
package me.imid.swipebacklayout.lib.app;

import com.pridevel.component.BaseFragmentActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public abstract class SwipeBackActivity extends BaseFragmentActivity {
	private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

	public SwipeBackLayout getSwipeBackLayout() {
		return swipeBackLayout;
	}
}
