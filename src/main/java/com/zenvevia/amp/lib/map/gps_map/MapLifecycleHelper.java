/*
 * Drives one map screen for its fragment. init() fills the injected collaborators from the
 * activity's component. onCreateView() stores the view and writes the arguments into MapSettings
 * before initialising the MapStateDelegate, and mapLoaded() routes info-window clicks. onResume()
 * and onPause(true) start and stop location updates as a pair, guarded by one flag. GPS fixes
 * arrive on the main looper through an inner listener and go on to
 * MapStateDelegate.onLocationChanged. Calls must come in that order, because each later step reads
 * fields set by an earlier one.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.challenge.ChallengeTileMapPlugin;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import javax.inject.Inject;

/**
 * Runs a map screen through its GoogleMapFragment's lifecycle: init when the fragment is created,
 * onCreateView, mapLoaded once the map is ready, onResume/onPause, location fixes, results and
 * info-window clicks. Subclasses add their own map content.
 */
public class MapLifecycleHelper {
	/**
	 * Log tag for the warning written when the GPS request is refused.
	 */
	private static final String TAG = "MapLifecycleHelper";

	/**
	 * init() injects these fields from the activity's component.
	 */
	@Inject protected SponsorService sponsorService;
	@Inject protected LocationDelegate locationDelegate;
	/**
	 * Filled by init(); onCreateView writes the fragment arguments into it and passes it on to the
	 * state delegate.
	 */
	@Inject protected MapSettings mapSettings;
	@Inject protected TourPlugin tourPlugin;
	@Inject protected DropPinPlugin dropPinPlugin;
	@Inject protected ActionButtonsPlugin actionButtonsPlugin;
	@Inject protected ChallengesTourPlugin challengesTourPlugin;
	/**
	 * Filled by init(); onCreateView, onResume, onPause and onLocationChanged all go through it,
	 * so injection must happen before any of them runs.
	 */
	@Inject protected MapStateDelegate mapStateDelegate;
	@Inject protected ToolbarPlugin toolbarPlugin;
	@Inject protected AdvancedParkingMapPlugin parkingMapPlugin;
	@Inject protected FriendFinderPlugin friendFinderPlugin;
	@Inject protected MyLocationDelegate myLocationDelegate;
	@Inject protected KmlPlugin kmlPlugin;
	@Inject protected MarkerCardPlugin markerCardPlugin;
	@Inject protected DebugPlugin debugPlugin;
	@Inject protected NavigationManager navManager;

	/**
	 * Set by init() and again by onCreateView(); getAndroidLocationManager reads it, so location
	 * calls before either of them throw NullPointerException.
	 */
	protected Activity activity;
	private View view;
	/**
	 * True from the start in onResume until onPause(true), so neither location manager is started
	 * twice or stopped without a start.
	 */
	private boolean updating;
	/**
	 * Final, so the same controller serves the helper's whole lifetime and is the one handed to
	 * the state delegate.
	 */
	private final MapController mapController;

	/**
	 * Hands each GPS fix to onLocationChanged while the map takes location updates.
	 */
	private final LocationListener locationListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Qualified with MapLifecycleHelper.this because an unqualified call would resolve to
			// this listener's own onLocationChanged and recurse; virtual dispatch still reaches a
			// subclass override.
			MapLifecycleHelper.this.onLocationChanged(location);
		}

		// Status and provider changes are ignored; only fixes are passed on.
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	public MapLifecycleHelper(TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, MapController mapController) {
		this.mapController = mapController;
	}

	public MapLifecycleHelper(TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, ChallengeTileMapPlugin challengeTileMapPlugin, MapController mapController) {
		// Delegates to the three-argument constructor.
		this(tileMapPlugin, sliderPlugin, mapController);
	}

	public void init(Activity activity) {
		// The activity must implement HasActivityComponent, or the cast on the next line throws
		// ClassCastException; after it returns the @Inject fields are set.
		this.activity = activity;
		((HasActivityComponent) activity).getComponent().inject(this);
	}

	/**
	 * Takes the fragment's view and the map's arguments; the returned view is the fragment's.
	 */
	public View onCreateView(View view, LayoutInflater inflater, ViewGroup container, Bundle arguments, Activity act) {
		this.view = view;
		this.activity = act;
		// A null bundle becomes an empty one inside setArguments, so the settings getters never
		// see null.
		mapSettings.setArguments(arguments);
		// This also injects the delegate's location manager, which onResume and onPause(true) use.
		mapStateDelegate.init(act, mapSettings, mapController);
		return view;
	}

	/**
	 * Called once the map is ready: info-window clicks go to infoWindowClicked from now on.
	 */
	public void mapLoaded() {
		// The anonymous listener only forwards, so subclasses change click handling by overriding
		// infoWindowClicked.
		mapController.setOnInfoWindowClickListener(new MapController.InfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(MapMarker marker, MarkerInfoMap.MarkerInfo info) {
				infoWindowClicked(marker, info);
			}
		});
	}

	/**
	 * Starts location updates: the location manager's, and GPS fixes for onLocationChanged; once
	 * until they are stopped, as the location manager counts its starts and stops.
	 */
	public void onResume() {
		// A second onResume without onPause(true) in between returns here, so updates are never
		// requested twice.
		if (updating) {
			return;
		}
		// Set before the requests, so it stays true even when the GPS request below throws; a
		// later onResume then does nothing until onPause(true) clears it.
		updating = true;
		mapStateDelegate.getLocationManager().startLocationUpdates();
		try {
			// Minimum time 0 ms and distance 0 m ask for every fix, and the main looper delivers
			// them on the UI thread.
			getAndroidLocationManager().requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			// Without permission the app's own location manager, started above, keeps running;
			// only the GPS listener is absent.
			Log.w(TAG, "no location permission", e);
		}
	}

	/**
	 * Location updates go on until onPause(true); GoogleMapFragment calls that when it is
	 * destroyed.
	 */
	public void onPause() {
		// Leaves location updates running; only the state delegate is told the map paused.
		mapStateDelegate.pauseMap();
	}

	public void onPause(boolean stopLocationUpdates) {
		// Both conditions must hold: false leaves updates on, and a stop without a matching start
		// is skipped, so calling onPause(true) twice is harmless.
		if (stopLocationUpdates && updating) {
			updating = false;
			mapStateDelegate.getLocationManager().stopLocationUpdates();
			getAndroidLocationManager().removeUpdates(locationListener);
		}
	}

	private LocationManager getAndroidLocationManager() {
		// Looked up from the current activity on every call rather than cached.
		return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	public void onLocationChanged(Location location) {
		// The inner listener's fixes come through here too; the delegate decides whether the
		// camera moves.
		mapStateDelegate.onLocationChanged(location);
	}

	/**
	 * Does nothing here; subclasses override it to handle results.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Receives every info-window click after mapLoaded; does nothing unless overridden.
	 */
	public void infoWindowClicked(MapMarker mapMarker, MarkerInfoMap.MarkerInfo markerInfo) {
	}

	public MapController getMapController() {
		return mapController;
	}

	public MapSettings getMapSettings() {
		return mapSettings;
	}

	public MapStateDelegate getMapStateDelegate() {
		return mapStateDelegate;
	}

	public Activity getActivity() {
		return activity;
	}

	public View getView() {
		// Null until onCreateView runs.
		return view;
	}
}
