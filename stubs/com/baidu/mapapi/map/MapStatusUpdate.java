// Stand-in for the Baidu map SDK: a change of the map status (its new centre).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}

	public LatLng getTarget() {
		return target;
	}
}
