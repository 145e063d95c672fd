// Stand-in for the Baidu location SDK: one location fix (latitude, longitude, accuracy radius, direction).
package com.baidu.location;

public class BDLocation {
	private double latitude;
	private double longitude;
	private float radius;
	private float direction;

	public BDLocation() {
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	/** Accuracy in metres. */
	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	/** Heading in degrees. */
	public float getDirection() {
		return direction;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}
}
