/*
 * Keeps the activity it was made for, plus an email share service and a navigation manager
 * injected into its fields.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.pbn.map.gps_map.share.ShareEmailService;

import javax.inject.Inject;

/**
 * Service of the GPS object screens (GPSObjectEditActivity, GPSOptionsActivity); only its
 * injected parts are in this build.
 */
public class GpsObjectService {
	@Inject protected ShareEmailService shareSvc;
	@Inject protected NavigationManager navManager;

	protected Activity activity;

	/**
	 * The constructor gets the activity first; field injection follows, so shareSvc and navManager
	 * are still null inside the constructor.
	 */
	@Inject
	public GpsObjectService(Activity activity) {
		this.activity = activity;
	}
}
