// Stand-in for the SwipeBackLayout library: the swipe-back settings of an activity, kept as set (no gesture is tracked).
package me.imid.swipebacklayout.lib;

public class SwipeBackLayout {
	private int edgeSize;
	private int swipeStartY;

	/** Width in pixels of the edge a swipe must start in. */
	public void setEdgeSize(int edgeSize) {
		this.edgeSize = edgeSize;
	}

	public int getEdgeSize() {
		return edgeSize;
	}

	/** Lowest y in pixels at which a swipe may start. */
	public void setSwipeStartY(int swipeStartY) {
		this.swipeStartY = swipeStartY;
	}

	public int getSwipeStartY() {
		return swipeStartY;
	}
}
