/*
 * Wraps one LatLngPair; with no setter, the point is fixed once constructed.
 */
package com.zenvevia.amp.lib.map.gps_map.track;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

/**
 * One recorded position of a track.
 */
public class TrackPoint {
	private LatLngPair point;

	public TrackPoint(LatLngPair point) {
		this.point = point;
	}

	public LatLngPair getPoint() {
		return point;
	}
}
