/*
 * Holds a location manager and a navigation manager, both filled by field injection after the
 * injectable constructor runs.
 */
package com.zenvevia.amp.pbn.map.gps_map.track;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import javax.inject.Inject;

/**
 * Service behind track recording. Only its injected parts are in this build.
 */
public class TrackService {
	@Inject protected AmpLocationManager locationManager;
	@Inject protected NavigationManager navManager;

	@Inject
	public TrackService() {
	}
}
