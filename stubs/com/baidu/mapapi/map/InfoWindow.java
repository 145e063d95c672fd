// Stand-in for the Baidu map SDK: a pop-up shown over a map point; a tap on it goes to its listener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	private final BitmapDescriptor bitmap;
	private final LatLng position;
	private final int yOffset;
	private final OnInfoWindowClickListener listener;

	public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset,
			OnInfoWindowClickListener listener) {
		this.bitmap = bitmap;
		this.position = position;
		this.yOffset = yOffset;
		this.listener = listener;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return bitmap;
	}

	public LatLng getPosition() {
		return position;
	}

	public int getYOffset() {
		return yOffset;
	}

	public OnInfoWindowClickListener getOnInfoWindowClickListener() {
		return listener;
	}

	/** What a user's tap on the window does. */
	public void performClick() {
		if (listener != null) {
			listener.onInfoWindowClick();
		}
	}
}
