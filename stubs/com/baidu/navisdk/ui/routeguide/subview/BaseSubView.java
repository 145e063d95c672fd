// Stand-in for the Baidu navigation SDK's BaseSubView: base of the route-guide sub-views, which their host shows and hides.
package com.baidu.navisdk.ui.routeguide.subview;

public abstract class BaseSubView {
	protected SubViewHost host;

	protected void show() {
	}

	protected void hide() {
	}
}
