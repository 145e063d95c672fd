// Stand-in for the Baidu map SDK: the map's state (my-location layer, centre, overlays, info window), kept as set.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
	private boolean myLocationEnabled;
	private MyLocationConfiguration myLocationConfiguration;
	private MyLocationData myLocationData;
	private LatLng center;
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private InfoWindow infoWindow;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public MyLocationConfiguration getMyLocationConfiguration() {
		return myLocationConfiguration;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
	}

	public MyLocationData getMyLocationData() {
		return myLocationData;
	}

	/** Moves the map centre to the update's target at once (there is nothing to animate). */
	public void animateMapStatus(MapStatusUpdate update) {
		center = update.getTarget();
	}

	/** The map centre, or null before any status update. */
	public LatLng getMapCenter() {
		return center;
	}

	public Overlay addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.getPosition(), options.getIcon(), options.isDraggable());
		overlays.add(marker);
		return marker;
	}

	public List<Overlay> getOverlays() {
		return Collections.unmodifiableList(overlays);
	}

	public void showInfoWindow(InfoWindow window) {
		infoWindow = window;
	}

	/** The info window shown, or null. */
	public InfoWindow getInfoWindow() {
		return infoWindow;
	}
}
