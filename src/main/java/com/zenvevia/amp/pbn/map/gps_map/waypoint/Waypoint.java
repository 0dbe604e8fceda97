/*
 * Mutable holder of a waypoint's id, name and point. The id never changes and is what
 * WaypointsService.saveWaypoint uses to find the row; the name and point can change before saving.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

/**
 * A named point the user keeps on the GPS map: a row of the user database's Waypoints table.
 */
public class Waypoint {
	private int id;
	private String name;
	private LatLngPair point;

	public Waypoint(int id, String name, LatLngPair point) {
		this.id = id;
		this.name = name;
		this.point = point;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LatLngPair getPoint() {
		return point;
	}

	public void setPoint(LatLngPair point) {
		this.point = point;
	}
}
