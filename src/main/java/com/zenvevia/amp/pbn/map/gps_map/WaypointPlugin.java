/*
 * Draws the stored waypoints through a WaypointMarkers set built on the map controller, and turns
 * an info-window click into that waypoint's edit screen. init must come before resumeMap. Each
 * resumeMap replaces the whole set. handleWaypointMarkerClick and getWaypointMarkers use the
 * latest set, which is null until the first resumeMap.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;
import android.content.Intent;

import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.Waypoint;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointMarker;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointMarkers;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointsService;

import javax.inject.Inject;

/**
 * Shows the stored waypoints as draggable markers and opens a waypoint's edit screen from its info
 * window.
 */
public class WaypointPlugin extends AmpMapPlugin {
	private MapController mapController;
	private WaypointMarkers waypointMarkers;

	@Inject
	public WaypointPlugin() {
	}

	public void init(MapController mapController, Activity activity, MapStateDelegate mapStateDelegate) {
		super.init(activity);
		this.mapController = mapController;
	}

	/**
	 * Puts a marker on the map for each stored waypoint, in place of the ones shown before.
	 */
	public void resumeMap() {
		// Null before the first resume; on later calls the previous markers come off the map, so
		// no waypoint is drawn twice.
		if (waypointMarkers != null) {
			waypointMarkers.removeMarkers();
		}
		waypointMarkers = new WaypointMarkers(mapController);
		for (Waypoint waypoint : WaypointsService.getWaypoints()) {
			waypointMarkers.addMarker(waypoint);
		}
	}

	/**
	 * The markers stay on the map while it is paused; resumeMap rebuilds them.
	 */
	public void pauseMap() {
	}

	/**
	 * Returns null before the first resumeMap.
	 */
	public WaypointMarkers getWaypointMarkers() {
		return waypointMarkers;
	}

	/**
	 * Opens the edit screen of the marker's waypoint; its result (request 0) makes the map read
	 * the waypoints again.
	 */
	public void handleWaypointMarkerClick(MapMarker mapMarker) {
		WaypointMarker marker = waypointMarkers.getWaypointMarker(mapMarker);
		// The check covers markers the current set does not know and a plugin that has no
		// activity.
		if (marker != null && getActivity() != null) {
			Intent intent = new Intent(getActivity(), GPSObjectEditActivity.class);
			intent.putExtra("Type", "Waypoint");
			intent.putExtra("Id", marker.getWaypoint().getId());
			getActivity().startActivityForResult(intent, 0);
		}
	}
}
