/*
 * Adds to the base map settings a park id read from the arguments bundle the base exposes; it is
 * built through a no-argument injected constructor.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.MapSettings;

import javax.inject.Inject;

/**
 * The GPS map's settings: the map base's, and the park whose trails it shows.
 */
public class PbnMapSettings extends MapSettings {

	@Inject
	public PbnMapSettings() {
	}

	/**
	 * The "ParkId" argument, 0 when the map is not a park's.
	 */
	public int getParkId() {
		return getArguments().getInt("ParkId", 0);
	}
}
