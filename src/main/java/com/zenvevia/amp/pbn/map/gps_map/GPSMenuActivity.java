/*
 * List screen built on OcnListActivity that holds an injected MapController.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnListActivity;

import javax.inject.Inject;

/**
 * Menu of the GPS map. Only its type is in this build.
 */
public class GPSMenuActivity extends OcnListActivity {
	/**
	 * Filled by the injector, not by this class; it stays null until injection has run.
	 */
	@Inject protected MapController mapController;
}
