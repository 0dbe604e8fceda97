/*
 * OCN-style screen that shares the GpsObjectService type with the edit screen, injected into svc.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity;

import javax.inject.Inject;

/**
 * Options screen of the GPS map. Only its type is in this build.
 */
public class GPSOptionsActivity extends OcnActivity {
	@Inject protected GpsObjectService svc;
}
