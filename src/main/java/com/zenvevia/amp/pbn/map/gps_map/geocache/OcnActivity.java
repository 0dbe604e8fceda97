/*
 * Base activity holding the location manager, service manager and sponsor service as injected
 * protected fields, plus a flag for the sponsor bar; its injector fills these fields along with
 * the AMPActivity helper.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;

import javax.inject.Inject;

/**
 * Base of the geocache (OCN) screens and the GPS map's other screens: an AMPActivity with the
 * app's location manager, service manager and sponsor bar. A subclass fills these by injecting
 * itself after super.onCreate.
 */
public class OcnActivity extends AMPActivity {

	@Inject
	protected PbnLocationManager locationManager;

	@Inject
	protected PbnServiceManager serviceManager;

	@Inject
	protected SponsorService sponsorService;

	/**
	 * Set by a subclass before super.onCreate when its screen shows the sponsor bar.
	 */
	protected boolean showSponsorBar;
}
