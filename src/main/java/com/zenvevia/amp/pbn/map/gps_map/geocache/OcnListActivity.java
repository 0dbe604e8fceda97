/*
 * Declares the two fields that OcnListActivity_MembersInjector sets after the base-class fields.
 * Both stay null until injection has run.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPListActivity;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import javax.inject.Inject;

/**
 * List form of OcnActivity: an AMPListActivity with the location manager and sponsor bar.
 */
public class OcnListActivity extends AMPListActivity {

	@Inject
	protected AmpLocationManager locationManager;

	@Inject
	protected SponsorService sponsorService;
}
