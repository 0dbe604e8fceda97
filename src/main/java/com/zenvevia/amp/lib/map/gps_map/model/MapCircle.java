/*
 * Holds a mutable center and radius plus a removed flag; remove() only sets the flag.
 */
package com.zenvevia.amp.lib.map.gps_map.model;

/**
 * A circle drawn on the map by MapController.addCircle; the radius is in meters.
 */
public class MapCircle {

	private LatLngPair center;
	private double radius;
	/**
	 * Once set it is never cleared, and the setters still work on a removed circle.
	 */
	private boolean removed;

	public MapCircle(LatLngPair center, double radius) {
		this.center = center;
		this.radius = radius;
	}

	public LatLngPair getCenter() {
		return center;
	}

	public void setCenter(LatLngPair center) {
		this.center = center;
	}

	public double getRadius() {
		return radius;
	}

	public void setRadius(double radius) {
		this.radius = radius;
	}

	public void remove() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
