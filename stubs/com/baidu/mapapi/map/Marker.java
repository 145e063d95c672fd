// Stand-in for the Baidu map SDK: a marker added to the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final LatLng position;
	private final BitmapDescriptor icon;
	private final boolean draggable;

	Marker(LatLng position, BitmapDescriptor icon, boolean draggable) {
		this.position = position;
		this.icon = icon;
		this.draggable = draggable;
	}

	public LatLng getPosition() {
		return position;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public boolean isDraggable() {
		return draggable;
	}
}
