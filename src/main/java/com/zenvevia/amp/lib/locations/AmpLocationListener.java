/*
 * An activity that implements this receives the one-off fix that
 * AmpLocationManager.getLastKnownLocation requests for it.
 */
package com.zenvevia.amp.lib.locations;

import android.location.Location;

/**
 * Receives a fresh fix that AmpLocationManager was asked for, or word that the source is off.
 */
public interface AmpLocationListener {

	void onLocationChanged(Location location);

	void onLocationSourceUnavailable();
}
