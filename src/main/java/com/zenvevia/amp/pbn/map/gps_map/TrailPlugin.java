package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import javax.inject.Inject;

/**
 * A park's trails on the map. Only the steps PbnLifecycleHelper runs are here; trails are not part
 * of this build, so they do nothing.
 */
public class TrailPlugin {

	@Inject
	public TrailPlugin() {
	}

	public void init(MapController mapController, PbnMapSettings mapSettings) {
	}

	public void resumeMap() {
	}
}
