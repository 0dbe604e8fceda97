/*
 * OCN-style screen holding an injected GpsObjectService, the same service type the options screen
 * uses.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity;

import javax.inject.Inject;

/**
 * Edit screen of a waypoint or track, started from the GPS map for result 0 with extras "Type"
 * ("Waypoint" or "Track") and "Id". Only its type is in this build.
 */
public class GPSObjectEditActivity extends OcnActivity {
	@Inject protected GpsObjectService svc;
}
