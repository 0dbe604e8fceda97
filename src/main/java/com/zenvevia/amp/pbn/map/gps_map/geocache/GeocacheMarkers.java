/*
 * Adds a GEOCACHE marker for each geocache through one MapController and remembers each pairing.
 * It finds the pairing for a clicked marker and can remove every marker from the map at once.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerInfo;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

/**
 * The geocache markers (type GEOCACHE) that one map shows.
 */
public class GeocacheMarkers {
	private final MapController mapController;
	private final List<GeocacheMarker> markers = new ArrayList<GeocacheMarker>();

	public GeocacheMarkers(MapController mapController) {
		this.mapController = mapController;
	}

	public GeocacheMarker addMarker(GeoLocation geocache) {
		MapMarker mapMarker = mapController.addMarker(geocache.getLatitude(), geocache.getLongitude(),
				new MarkerInfo(MarkerType.GEOCACHE), null, true, false);
		GeocacheMarker marker = new GeocacheMarker(geocache, mapMarker);
		markers.add(marker);
		return marker;
	}

	/**
	 * The geocache marker drawn as this map marker, or null when it is not one of these.
	 */
	public GeocacheMarker getGeocacheMarker(MapMarker mapMarker) {
		for (GeocacheMarker marker : markers) {
			// Compares by identity, so only the MapMarker object that addMarker got back will
			// match; the scan takes one step per marker.
			if (marker.getMarker() == mapMarker) {
				return marker;
			}
		}
		return null;
	}

	public void removeMarkers() {
		for (GeocacheMarker marker : markers) {
			marker.getMarker().remove();
		}
		// Cleared after removal, so addMarker can fill the set again.
		markers.clear();
	}
}
