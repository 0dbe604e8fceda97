/*
 * Each fix first goes through the base class's handling and is then checked against geocaches.
 * Registering a listener turns geocache checks on and unregistering turns them off. Only one
 * listener is held at a time.
 */
package com.zenvevia.amp.pbn;

import android.content.Context;
import android.location.Location;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocation;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocationManager;

/**
 * The app's location manager. Besides the lib's fixes it finds geocaches: while a geocache
 * listener is registered, each new fix within setting GeocacheMinAccuracyMeters of a visible,
 * not yet found geocache marks that geocache found and reports it.
 */
public class PbnLocationManager extends AmpLocationManager {

	/**
	 * Told of each geocache the user has just found.
	 */
	public interface AmpGeoLocationListener {
		void foundGeoLocation(GeoLocation geocache);

		void showLoginActivity();
	}

	/**
	 * Registering a new listener replaces the previous one; while this is null, geocache checks
	 * are skipped.
	 */
	private AmpGeoLocationListener geoLocationListener;

	public PbnLocationManager(Context application) {
		super(application);
	}

	public void registerGeoLocationListener(AmpGeoLocationListener listener) {
		this.geoLocationListener = listener;
	}

	public void unregisterGeoLocationListener() {
		this.geoLocationListener = null;
	}

	@Override
	public void onLocationChanged(Location location) {
		// The base handling always runs, even when the geocache checks below return early.
		super.onLocationChanged(location);
		String meters = LibraryApplication.getAppDomainSetting("GeocacheMinAccuracyMeters");
		// Nothing is checked when there is no listener, the distance setting is missing or blank,
		// or geocaches are hidden.
		if (geoLocationListener == null || meters == null || meters.trim().length() == 0 || !GeoLocationManager.isGeoLocationsVisible()) {
			return;
		}
		for (GeoLocation geocache : GeoLocationManager.getGeoLocations(location, false)) {
			// The trimmed setting must parse as an int, or parseInt throws NumberFormatException
			// out of this callback. For example, with " 25 " a geocache 18 or 25 meters away
			// counts as found, but one 26 meters away does not.
			if (geocache.getDistance() <= Integer.parseInt(meters.trim())) {
				// The geocache is marked found before the listener is told, so the listener
				// already sees it as found.
				GeoLocationManager.setFound(geocache);
				geoLocationListener.foundGeoLocation(geocache);
			}
		}
	}
}
