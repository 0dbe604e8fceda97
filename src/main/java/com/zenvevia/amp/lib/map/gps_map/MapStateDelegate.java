/*
 * Calls come from MapLifecycleHelper. init() stores the activity, settings and controller and
 * injects the location manager. mapLoaded() applies the map type and records the center, and a
 * location fix may move the camera once. Subclasses override setMapType, getMapCenter and the
 * pause and resume hooks.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

import javax.inject.Inject;

/**
 * Keeps the state of one map screen: its map type, where the camera starts, and whether the camera
 * still waits for the first location fix.
 */
public class MapStateDelegate {

	/**
	 * Null until init(); MapLifecycleHelper starts and stops updates on it through
	 * getLocationManager().
	 */
	@Inject protected AmpLocationManager lm;
	@Inject protected GpsMapDebugPlugin debugPlugin;

	/**
	 * While true, the next location fix moves the camera to it.
	 */
	protected boolean waitForLocationUpdate = false;

	private Activity activity;
	private MapSettings mapSettings;
	private MapController mapController;

	public MapStateDelegate() {
	}

	/**
	 * Called by MapLifecycleHelper.onCreateView; injects the location manager and debug plugin
	 * from the activity's component.
	 */
	public void init(Activity activity, MapSettings mapSettings, MapController mapController) {
		this.activity = activity;
		this.mapSettings = mapSettings;
		this.mapController = mapController;
		((HasActivityComponent) activity).getComponent().inject(this);
	}

	public void setMapType() {
		// Passes type code 1 to the controller; a subclass overrides this method to pick another.
		getMapController().setMapType(1);
	}

	/**
	 * Sets the map type and takes getMapCenter() as the initial map center.
	 */
	public void mapLoaded() {
		setMapType();
		// Here getMapCenter reads the same settings field, so the value is written back unchanged;
		// a subclass that overrides getMapCenter sets the starting center at this point.
		getMapSettings().setInitialMapCenter(getMapCenter());
	}

	public void resumeMap() {
	}

	public void pauseMap() {
	}

	public void onLocationChanged(Location location) {
		// A fix that arrives before the map is initialised is dropped and the flag stays set.
		// Example: fix A before init is dropped, fix B after init moves the camera, and fix C does
		// nothing.
		if (waitForLocationUpdate && getMapController().isMapInitialized()) {
			waitForLocationUpdate = false;
			getMapController().moveCamera(location.getLatitude(), location.getLongitude());
		}
	}

	/**
	 * The default center is the one in the settings, null when none was set.
	 */
	protected LatLngPair getMapCenter() {
		return getMapSettings().getInitialMapCenter();
	}

	public void setWaitForLocationUpdate(boolean waitForLocationUpdate) {
		this.waitForLocationUpdate = waitForLocationUpdate;
	}

	/**
	 * The GPS provider's last known fix, null when there is none.
	 */
	public Location getLastLocation(Activity activity) {
		return getLocationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER, activity);
	}

	public AmpLocationManager getLocationManager() {
		return lm;
	}

	public Bundle getArguments() {
		return getMapSettings().getArguments();
	}

	public Activity getActivity() {
		return activity;
	}

	public MapSettings getMapSettings() {
		return mapSettings;
	}

	public MapController getMapController() {
		return mapController;
	}
}
