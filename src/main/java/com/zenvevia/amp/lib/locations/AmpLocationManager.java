/*
 * Wraps the system LocationManager for the whole app. Continuous updates use this object as the
 * listener and only store the newest fix in lastLocation, which getLastLocation serves. One-off
 * requests use a separate listener that removes itself after its first callback and also refreshes
 * lastLocation. A missing location permission is logged and treated like having no fix.
 */
package com.zenvevia.amp.lib.locations;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

/**
 * The app's access to Android's LocationManager: last known fixes, a one-off fresh fix for an
 * AmpLocationListener, and continuous updates (GPS and network) while started.
 */
public class AmpLocationManager implements LocationListener {

	private static final String TAG = "AmpLocationManager";

	protected final Context context;
	protected final LocationManager locationManager;
	protected Location lastLocation;
	/**
	 * Number of startLocationUpdates calls not yet matched by a stop; listeners stay registered
	 * while it is above zero.
	 */
	private int updateClients;

	public AmpLocationManager(Context context) {
		this.context = context;
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * The provider's last known fix (null when none). When the activity is an AmpLocationListener,
	 * it also gets the provider's next fix, or onLocationSourceUnavailable when the provider is off.
	 */
	public Location getLastKnownLocation(String provider, Activity activity) {
		Location location = null;
		try {
			location = locationManager.getLastKnownLocation(provider);
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission", e);
		}
		// A null activity, which getLastLocation passes, fails instanceof, so no fresh fix is
		// requested.
		if (activity instanceof AmpLocationListener) {
			requestSingleFix(provider, (AmpLocationListener) activity);
		}
		return location;
	}

	private void requestSingleFix(String provider, final AmpLocationListener listener) {
		if (!isProviderEnabled(provider)) {
			listener.onLocationSourceUnavailable();
			return;
		}
		LocationListener once = new LocationListener() {
			@Override
			public void onLocationChanged(Location location) {
				// Removed before delivering, so the listener gets one fix per request even though
				// updates were asked for with no minimum time or distance.
				locationManager.removeUpdates(this);
				lastLocation = location;
				listener.onLocationChanged(location);
			}

			@Override
			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			@Override
			public void onProviderEnabled(String provider) {
			}

			@Override
			public void onProviderDisabled(String provider) {
				locationManager.removeUpdates(this);
				listener.onLocationSourceUnavailable();
			}
		};
		try {
			// Callbacks run on the main looper, so the request also works from a thread that has
			// no Looper.
			locationManager.requestLocationUpdates(provider, 0, 0, once, Looper.getMainLooper());
		} catch (SecurityException e) {
			Log.w(TAG, "no location permission", e);
			// Without permission the listener is told that the source is off, as it is when the
			// provider is disabled.
			listener.onLocationSourceUnavailable();
		}
	}

	/**
	 * The latest fix the updates brought; before the first one, the last known GPS fix, else the
	 * last known network fix; null when there is none.
	 */
	public Location getLastLocation() {
		if (lastLocation != null) {
			return lastLocation;
		}
		Location location = getLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		return location != null ? location : getLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
	}

	private boolean isProviderEnabled(String provider) {
		try {
			return locationManager.isProviderEnabled(provider);
		} catch (IllegalArgumentException e) {
			// An unknown provider name throws IllegalArgumentException, and the provider is then
			// treated as disabled.
			return false;
		}
	}

	/**
	 * Starts GPS and network updates; each fix goes to onLocationChanged. The manager is shared
	 * (the map screens and the location-update service), so updates run until every start has
	 * been matched by a stop.
	 */
	public synchronized void startLocationUpdates() {
		// Only the call that moves the count from 0 to 1 registers listeners; a second start moves
		// it to 2 and returns.
		if (updateClients++ > 0) {
			return;
		}
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				// A provider that is off at this moment is skipped, and it is not registered later
				// even if it is turned on while updates run.
				if (isProviderEnabled(provider)) {
					locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
				}
			} catch (SecurityException e) {
				Log.w(TAG, "no location permission", e);
			}
		}
	}

	public synchronized void stopLocationUpdates() {
		// Trace: at count 2 the decrement gives 1 and the method returns; at count 1 it gives 0
		// and updates are removed. A stop at count 0 skips the decrement, keeps 0 and removes the
		// updates again.
		if (updateClients > 0 && --updateClients > 0) {
			return;
		}
		updateClients = 0;
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only stores the fix; nothing is forwarded to an AmpLocationListener.
		lastLocation = location;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
