/*
 * Stand-in for the ad network's sponsor bar: no ads are loaded, so pausing and resuming the bar
 * has nothing to do.
 */
package com.zenvevia.amp.lib.sponsor;

import javax.inject.Inject;

public class SponsorService {

	@Inject
	public SponsorService() {
	}

	public void pauseSponsorBar() {
	}

	public void resumeSponsorBar() {
	}
}
