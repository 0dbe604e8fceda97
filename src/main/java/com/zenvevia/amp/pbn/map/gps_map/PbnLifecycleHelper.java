/*
 * Extends the shared map lifecycle helper with five extra plugins: sidebar, waypoints, trails,
 * track recording and geolocation. Most callbacks first delegate to the superclass and then pass
 * the event on to those plugins. init must run before onCreateView, because init fills the @Inject
 * fields from the activity's component and onCreateView then wires each plugin to the view, map
 * controller, settings and state delegate that the superclass exposes. After mapLoaded, a drag
 * listener saves moved waypoint markers, and info window clicks are routed to a plugin by marker
 * type.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerInfo;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointMarker;

import javax.inject.Inject;

public class PbnLifecycleHelper extends MapLifecycleHelper {
	private static final String TAG = "PbnLifecycleHelper";

	/**
	 * init injects these fields again from the activity's component, so once init runs they hold
	 * that component's instances.
	 */
	@Inject protected WaypointPlugin waypointPlugin;
	@Inject protected TrailPlugin trailPlugin;
	@Inject protected SidebarPlugin sidebarPlugin;
	@Inject protected GeoLocationPlugin geoLocationPlugin;
	@Inject protected TrackRecordingPlugin trackRecordingPlugin;
	@Inject protected TileMapPlugin tileMapPlugin;
	
	@Inject public PbnLifecycleHelper(TileMapPlugin tileMapPlugin, SliderPlugin sliderPlugin, MapController mapController) {
    	super(tileMapPlugin, sliderPlugin, mapController);
    }
    
	@Override
	public void init(Activity activity) {
		((PbnActivityComponent) ((HasActivityComponent) activity).getComponent()).inject(this);
		super.init(activity);
		sidebarPlugin.init(activity);
		waypointPlugin.init(activity);
		trackRecordingPlugin.init(activity);
		geoLocationPlugin.init(activity);
	}
	
	@Override
	public View onCreateView(View view, LayoutInflater inflater, ViewGroup container, Bundle arguments, Activity act) {
		View returnView = super.onCreateView(view, inflater, container, arguments, act);
		
		getMapStateDelegate().setWaitForLocationUpdate(true);
		// The casts require the superclass to hold a PbnMapSettings. The sidebar also receives
		// references to the track, waypoint and geolocation plugins.
		sidebarPlugin.init(getView(), (PbnMapSettings) getMapSettings(), getMapController(), getMapStateDelegate(), getActivity(), trackRecordingPlugin, waypointPlugin, geoLocationPlugin);
		waypointPlugin.init(getMapController(), getActivity(), getMapStateDelegate());
		trackRecordingPlugin.init(getView(), getActivity(), getMapController(), getMapStateDelegate());
		geoLocationPlugin.init(getMapController(), getActivity(), getMapStateDelegate(), getView());
		trailPlugin.init(getMapController(), (PbnMapSettings) getMapSettings());
		
		return returnView;
	}

	@Override
	public void mapLoaded() {
		super.mapLoaded();
		
		// Check to see if fragment is still attached to an activity
        if (getActivity() != null) {
        	sidebarPlugin.mapLoaded();
        	getMapStateDelegate().mapLoaded();
        	
        	// Only the map-loaded event is gated by the support_geocache boolean resource; the
        	// geolocation plugin still gets resume, pause and location callbacks when it is false.
        	if (LibraryApplication.context.getResources().getBoolean(R.bool.support_geocache)) {
        		geoLocationPlugin.mapLoaded();
        	}
		}
        
        // The listener is registered even when the activity check above fails, because this call
        // sits outside that block.
        getMapController().setOnMarkerDragListener(new MapController.MarkerDragListener() { 
        	@Override
        	public void onMarkerDragStart(MapMarker markerArg, MarkerInfo markerInfo) {
				Log.d(TAG, "marker start location:" +  markerArg.getLatLngPair().latitude + "," + markerArg.getLatLngPair().longitude);
        	}	
	
			@Override
			public void onMarkerDragEnd(MapMarker markerArg, MarkerInfo markerInfo) {
				// Only waypoint drags are saved: the marker's new position is copied into its
				// WaypointMarker, which is then stored. Other marker types keep nothing from a
				// drag.
				if (markerInfo.getMarkerType() == MarkerType.WAYPOINT) {
					Log.d(TAG, "marker end location:" +  markerArg.getLatLngPair().latitude + "," + markerArg.getLatLngPair().longitude);
				
					WaypointMarker waypoint = waypointPlugin.getWaypointMarkers().getWaypointMarker(markerArg);
					waypoint.setPoint(markerArg.getLatLngPair());
					waypointPlugin.getWaypointMarkers().saveMarkers(waypoint);
				}
			}

			@Override
			public void onMarkerDrag(MapMarker markerArg, MarkerInfo markerInfo) {
				
			}
		});
        
        Log.d(TAG, "finished map loaded");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Waypoints and tracks resume only when near-me mode is off, and trails only when the park
		// id is not 0. Example: near-me on with park id 5 resumes trails but neither waypoints nor
		// tracks.
		if (!getMapSettings().showNearMe()) {
			waypointPlugin.resumeMap();
		}
		
		if (((PbnMapSettings) getMapSettings()).getParkId() != 0) {
			trailPlugin.resumeMap();
		}
		
		if (!getMapSettings().showNearMe()) {
			trackRecordingPlugin.resumeMap();
		}
		
		getMapStateDelegate().resumeMap();
		geoLocationPlugin.resumeMap();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		geoLocationPlugin.pauseMap();
		waypointPlugin.pauseMap();
		
		// super.onPause runs twice here: first without arguments, then with a flag that is false
		// while TrackManager reports a recording and true otherwise.
		if (TrackManager.isRecording()) {
			super.onPause(false);
		} else {
			super.onPause(true);
		}
		
		sidebarPlugin.pauseMap();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		// Location updates are dropped once there is no activity, so none of the three receivers
		// runs.
		if (getActivity() != null) {
			super.onLocationChanged(location);
			sidebarPlugin.onLocationChanged(location);
			geoLocationPlugin.onLocationChanged(location);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request code 0 only resumes waypoints and is not passed to the superclass; any other
		// code goes to super.onActivityResult with the result and data unchanged.
		if (requestCode == 0) {
			waypointPlugin.resumeMap();
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void infoWindowClicked(MapMarker mapMarker, MarkerInfo markerInfo) {
		Log.d(TAG, "info window clicked: type - " + markerInfo.getMarkerType());
		
		MarkerType markerType = markerInfo.getMarkerType();
		
		// A null marker type is ignored and not even passed to super. WAYPOINT, TRACK and GEOCACHE
		// each go to their plugin, and every other type goes to the superclass.
		if (markerType != null) {
			if (markerType == MarkerType.WAYPOINT) {
				waypointPlugin.handleWaypointMarkerClick(mapMarker);
			} else if (markerType == MarkerType.TRACK) {
				trackRecordingPlugin.handleTrackMarkerClick(mapMarker);
			} else if (markerType == MarkerType.GEOCACHE) {
				geoLocationPlugin.handleGeocacheClick(mapMarker);
			} else {
				super.infoWindowClicked(mapMarker, markerInfo);
			}
		}
	}
}
