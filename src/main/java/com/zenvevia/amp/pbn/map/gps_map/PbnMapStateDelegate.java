/*
 * Manages the map's visual state: choosing between map type 4 and map type 1, placing the initial
 * camera, and animating later camera moves. mapLoaded applies the map type and positions the
 * camera from intent extras or settings. resumeMap applies the type at once, or, if the map is not
 * ready yet, waits for a local "mapInitialized" broadcast; pauseMap removes that listener.
 * getMapCenter picks a start point from fragment arguments, then the last known location, then app
 * domain settings, then the inherited default, in that order.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.location.Location;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

import javax.inject.Inject;

public class PbnMapStateDelegate extends MapStateDelegate {

    public static final String MAP_PREFS = "GpsMapSettings";
	
	// constants
	public static final String CENTER_LAT_ADS = "centerLat";
	public static final String CENTER_LON_ADS = "centerLon";
	public static final String MAP_CENTER_LAT_ADS = "mapcenterlat";
	public static final String MAP_CENTER_LON_ADS = "mapcenterlon";
	
	/**
	 * Registered by resumeMap only while the map is not yet initialized, and unregistered in
	 * pauseMap. When the broadcast arrives, it applies the map type that could not be set earlier.
	 */
	private BroadcastReceiver mMapInitializedReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			setPbnMapType();
		}
	};

	@Inject
	public PbnMapStateDelegate() {
	}

	/**
	 * Overridden with an empty body, so any call to the inherited setMapType has no effect.
	 * setPbnMapType chooses the type instead.
	 */
	@Override
	public void setMapType() {
	}

	@Override
	public void mapLoaded() {
		super.mapLoaded();

		setPbnMapType();
		getMapController().setZoomControlsEnabled(false);

		// The saved camera from the intent is applied only to non-tiled maps. Tiled maps keep
		// whatever camera they already have.
		if (! getMapSettings().isTiledMap()) {
			double cameraLat = getActivity().getIntent().getDoubleExtra("CameraLat",
                0);
			double cameraLon = getActivity().getIntent().getDoubleExtra("CameraLon",
                0);
			float cameraZoom = getActivity().getIntent().getFloatExtra("CameraZoom",
                12);

			LatLngPair resumeCamera = new LatLngPair(cameraLat, cameraLon);
			// A zero latitude or longitude counts as "no saved camera". For example, CameraLat
			// 40.7 with CameraLon 0 leaves the settings' initial center unchanged. The float zoom
			// is truncated, so 12.9 becomes 12.
			if (cameraLat != 0 && cameraLon != 0) {
				getMapSettings().setInitialMapCenter(resumeCamera);
				getMapSettings().setInitialZoomLevel((int) cameraZoom);
			}

			// The center may be the one just stored from the extras or whatever MapSettings
			// already held. A null center means the camera is not moved.
			LatLngPair center = getMapSettings().getInitialMapCenter();
			if (center != null) {
				getMapController().moveCamera(center.latitude,
						center.longitude, getMapSettings().getInitialZoomLevel());
			}
		}
	}

	@Override
	public void resumeMap() {
		// If the map is already initialized, the type is applied right away. Otherwise the
		// receiver defers it until the "mapInitialized" local broadcast.
		if (getMapController().isMapInitialized()) {
			setPbnMapType();
		} else {
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMapInitializedReceiver,
				new IntentFilter("mapInitialized"));
		}
	}

	@Override
	public void pauseMap() {
		super.pauseMap();

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMapInitializedReceiver);
	}

	public void setPbnMapType() {
		// Tiled maps always get type 4. Otherwise the "showSat" preference chooses type 4, its
		// default when unset, or type 1.
		if (getMapSettings().isTiledMap()) {
			getMapController().setMapType(4);
		} else {
			SharedPreferences settings = getActivity().getSharedPreferences(
				MAP_PREFS, Context.MODE_PRIVATE);
			boolean showSat = settings.getBoolean("showSat", true);
			if (showSat) {
				getMapController().setMapType(4);
			} else {
				getMapController().setMapType(1);
			}
		}
	}

	@Override
    protected LatLngPair getMapCenter() {
		LatLngPair center;

		// Coordinates are looked up under two key spellings. centerLat/centerLon is tried first,
		// and CenterLat/CenterLon is read if either of the first two is zero.
		Double centerLat = getArguments().getDouble(CENTER_LAT_ADS, 0.0);
		Double centerLon = getArguments().getDouble(CENTER_LON_ADS, 0.0);

		if (centerLat == 0 || centerLon == 0) {
			centerLat = getArguments().getDouble("CenterLat", 0.0);
			centerLon = getArguments().getDouble("CenterLon", 0.0);
		}

		// An explicit center from the arguments clears waitForLocationUpdate. No fallback branch
		// below clears it.
		if (centerLat != 0 && centerLon != 0) {
			center = new LatLngPair(centerLat, centerLon);
			waitForLocationUpdate = false;
		} else {
			// Without usable arguments, the last known location is used. If there is none, the app
			// domain settings are tried.
			Location lastLoc = getLocationManager().getLastLocation();

			if (lastLoc != null) {
				center = new LatLngPair(lastLoc.getLatitude(),
						lastLoc.getLongitude());
			} else {
				String mapCenterLat = LibraryApplication.getAppDomainSetting(MAP_CENTER_LAT_ADS);
				String mapCenterLon = LibraryApplication.getAppDomainSetting(MAP_CENTER_LON_ADS);

				// Both domain settings must be present and must parse as doubles. A parse failure
				// prints the stack trace and falls back to the inherited default center.
				if (mapCenterLat != null && mapCenterLon != null) {
					try {
						center = new LatLngPair(Double.parseDouble(mapCenterLat),
								Double.parseDouble(mapCenterLon));
					} catch (NumberFormatException e) {
						e.printStackTrace();
						center = super.getMapCenter();
					}
				} else {
					// use default map center
					center = super.getMapCenter();
				}
			}
		}

		return center;
	}

	/**
	 * Both positions are floored to two decimals before comparing, so the camera moves only when
	 * the target lies in a different 0.01-degree cell. For example, a current center of 40.712 and
	 * a target of 40.718 both give 40.71, so nothing happens. A current center of 40.719 and a
	 * target of 40.721 give 40.71 and 40.72, so the camera animates.
	 */
	public void animateCameraTo(double lat, double lng) {

		LatLngPair currentCenter = getMapController().getMapCenter();

		double currentCenterLat = Math.floor(currentCenter.latitude * 100) / 100;
		double currentCenterLon = Math.floor(currentCenter.longitude * 100) / 100;
		double roundedLat = Math.floor(lat * 100) / 100;
		double roundedLng = Math.floor(lng * 100) / 100;
		if ((currentCenterLat != roundedLat)
				|| (currentCenterLon != roundedLng)) {
			// Scrolling is off only while the animation runs. Each of the two callbacks below
			// turns gestures back on.
			getMapController().setScrollGesturesEnabled(false);

			getMapController().animateCamera(
				new LatLngPair(lat, lng),
				new MapController.CancelableCallback() {
					@Override
					public void onFinish() {
						// After the animation has completed, re-enable
						// scrolling so that the
						// user can pan the map.
						getMapController().setScrollGesturesEnabled(true);
					}

					@Override
					public void onCancel() {
						// If the user interrupts the animation by
						// trying to move the map, we
						// want to make sure that the user can still
						// move the map.
						getMapController().setAllGesturesEnabled(true);
					}
				});
		}
	}
}
