/*
 * Sidebar plugin that gets the settings, controller, state delegate, activity and the track,
 * waypoint and location plugins through init, then receives the map's load, pause and location
 * events.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;
import android.location.Location;
import android.view.View;

import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import javax.inject.Inject;

/**
 * The map's sidebar. Only the steps PbnLifecycleHelper runs are here; the sidebar itself is not
 * part of this build, so they do nothing.
 */
public class SidebarPlugin extends AmpMapPlugin {

	@Inject
	public SidebarPlugin() {
	}

	/**
	 * Unlike TrackRecordingPlugin and WaypointPlugin, this init does not call
	 * super.init(activity).
	 */
	public void init(View view, PbnMapSettings mapSettings, MapController mapController, MapStateDelegate mapStateDelegate,
			Activity activity, TrackRecordingPlugin trackRecordingPlugin, WaypointPlugin waypointPlugin,
			GeoLocationPlugin geoLocationPlugin) {
	}

	public void mapLoaded() {
	}

	public void pauseMap() {
	}

	/**
	 * Receives each new location; the argument is not used.
	 */
	public void onLocationChanged(Location location) {
	}
}
