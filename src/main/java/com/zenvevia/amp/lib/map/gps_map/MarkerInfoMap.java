/*
 * Links markers to a type through a HashMap, and lookups never return null.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.HashMap;
import java.util.Map;

/**
 * What each marker on a map stands for, kept by the MapController beside its markers and handed to
 * the marker listeners.
 */
public class MarkerInfoMap {

	public enum MarkerType {
		WAYPOINT, TRACK, GEOCACHE
	}

	public static class MarkerInfo {
		private final MarkerType markerType;

		public MarkerInfo(MarkerType markerType) {
			this.markerType = markerType;
		}

		public MarkerType getMarkerType() {
			return markerType;
		}
	}

	/**
	 * MapMarker does not override equals or hashCode, so an entry is found only through the same
	 * marker object, not through a marker with equal coordinates.
	 */
	private final Map<MapMarker, MarkerInfo> markerInfos = new HashMap<MapMarker, MarkerInfo>();

	public void put(MapMarker marker, MarkerInfo markerInfo) {
		markerInfos.put(marker, markerInfo);
	}

	/**
	 * A marker added without info (as the select-map markers are) gets an info with no type.
	 */
	public MarkerInfo get(MapMarker marker) {
		MarkerInfo markerInfo = markerInfos.get(marker);
		// The fallback is a new object on each call and is not stored.
		return markerInfo != null ? markerInfo : new MarkerInfo(null);
	}
}
