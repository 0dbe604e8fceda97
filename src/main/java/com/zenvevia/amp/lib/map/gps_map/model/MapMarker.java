/*
 * Holds a position and two flags that nothing in this class clears once they are set.
 */
package com.zenvevia.amp.lib.map.gps_map.model;

/**
 * A marker drawn on the map by MapController.addMarker.
 */
public class MapMarker {

	private LatLngPair latLngPair;
	private boolean infoWindowShown;
	private boolean removed;

	public MapMarker(double latitude, double longitude) {
		latLngPair = new LatLngPair(latitude, longitude);
	}

	public LatLngPair getLatLngPair() {
		return latLngPair;
	}

	public void setLatLngPair(double latitude, double longitude) {
		// A new pair replaces the old one, so a pair read earlier keeps the previous coordinates.
		latLngPair = new LatLngPair(latitude, longitude);
	}

	public void showInfoWindow() {
		infoWindowShown = true;
	}

	public boolean isInfoWindowShown() {
		return infoWindowShown;
	}

	public void remove() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
