/*
 * Immutable pairing of a geocache with its map marker, so that a clicked marker can be traced back
 * to the geocache it draws.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

/**
 * A geocache and the marker that shows it on the map.
 */
public class GeocacheMarker {
	private final GeoLocation geocache;
	private final MapMarker marker;

	public GeocacheMarker(GeoLocation geocache, MapMarker marker) {
		this.geocache = geocache;
		this.marker = marker;
	}

	public GeoLocation getGeocache() {
		return geocache;
	}

	public MapMarker getMarker() {
		return marker;
	}
}
