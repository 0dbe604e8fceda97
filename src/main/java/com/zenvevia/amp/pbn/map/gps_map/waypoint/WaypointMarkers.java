/*
 * Adds waypoints to a MapController as draggable WAYPOINT markers and keeps each pairing in a
 * list. Map callbacks can then find a waypoint by its marker, and saveMarkers writes moved
 * waypoints back. removeMarkers takes every marker off the map and forgets it.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerInfo;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The waypoint markers (type WAYPOINT, draggable) that one map shows.
 */
public class WaypointMarkers {
	private final MapController mapController;
	private final List<WaypointMarker> markers = new ArrayList<WaypointMarker>();

	public WaypointMarkers(MapController mapController) {
		this.mapController = mapController;
	}

	public WaypointMarker addMarker(Waypoint waypoint) {
		MapMarker mapMarker = mapController.addMarker(waypoint.getPoint().latitude, waypoint.getPoint().longitude,
				new MarkerInfo(MarkerType.WAYPOINT), null, true, true);
		WaypointMarker marker = new WaypointMarker(waypoint, mapMarker);
		markers.add(marker);
		return marker;
	}

	/**
	 * The waypoint marker drawn as this map marker, or null when it is not one of these.
	 */
	public WaypointMarker getWaypointMarker(MapMarker mapMarker) {
		for (WaypointMarker marker : markers) {
			// The comparison is by identity, so only the same MapMarker instance the controller
			// returned will match; the search is linear in the number of markers.
			if (marker.getMarker() == mapMarker) {
				return marker;
			}
		}
		return null;
	}

	/**
	 * Stores the waypoints of these markers as they are now.
	 */
	public void saveMarkers(WaypointMarker... toSave) {
		// Saves only the markers passed, not the whole list; with no arguments nothing is written.
		for (WaypointMarker marker : toSave) {
			WaypointsService.saveWaypoint(marker.getWaypoint());
		}
	}

	public void removeMarkers() {
		for (WaypointMarker marker : markers) {
			marker.getMarker().remove();
		}
		// The list is cleared after removal, so markers added later start a fresh set.
		markers.clear();
	}
}
