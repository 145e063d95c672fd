// Stand-in for the Baidu map SDK: an image for the map, from a drawable resource or a view.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	private final int resourceId;
	private final View view;

	BitmapDescriptor(int resourceId, View view) {
		this.resourceId = resourceId;
		this.view = view;
	}

	/** The drawable id, or 0 when made from a view. */
	public int getResourceId() {
		return resourceId;
	}

	/** The view, or null when made from a resource. */
	public View getView() {
		return view;
	}
}
