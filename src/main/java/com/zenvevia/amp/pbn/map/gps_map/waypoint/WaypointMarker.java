/*
 * Pairs a waypoint with its map marker so that a marker event leads back to the waypoint. Both
 * references are fixed, but setPoint changes the shared Waypoint in place.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

/**
 * A waypoint and the marker that shows it on the map.
 */
public class WaypointMarker {
	private final Waypoint waypoint;
	private final MapMarker marker;

	public WaypointMarker(Waypoint waypoint, MapMarker marker) {
		this.waypoint = waypoint;
		this.marker = marker;
	}

	public Waypoint getWaypoint() {
		return waypoint;
	}

	public MapMarker getMarker() {
		return marker;
	}

	/**
	 * Moves the waypoint (not yet its stored row: see WaypointMarkers.saveMarkers).
	 */
	public void setPoint(LatLngPair point) {
		waypoint.setPoint(point);
	}
}
