package com.zenvevia.amp.lib.sponsor;

import javax.inject.Inject;

/**
 * Stand-in for the ad network's sponsor bar: no ads are loaded; it only remembers whether the bar
 * is paused.
 */
public class SponsorService {

	private boolean paused;

	@Inject
	public SponsorService() {
	}

	public void pauseSponsorBar() {
		paused = true;
	}

	public void resumeSponsorBar() {
		paused = false;
	}
}
