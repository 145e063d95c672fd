// Stand-in for the Baidu map SDK: what a marker to add looks like.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions {
	private LatLng position;
	private BitmapDescriptor icon;
	private boolean draggable;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public MarkerOptions draggable(boolean draggable) {
		this.draggable = draggable;
		return this;
	}

	public boolean isDraggable() {
		return draggable;
	}
}
