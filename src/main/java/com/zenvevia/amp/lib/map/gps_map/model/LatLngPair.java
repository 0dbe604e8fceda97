/*
 * Both fields are final and unchecked, so any doubles are accepted and never change afterwards.
 */
package com.zenvevia.amp.lib.map.gps_map.model;

/**
 * A latitude and longitude in degrees.
 */
public class LatLngPair {

	public final double latitude;
	public final double longitude;

	public LatLngPair(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
