/*
 * Map plugin that draws geocache markers, an accuracy circle around the user and, for logged-out
 * users in view-geocache mode, a fixed user-location marker. init must run first: it injects lm
 * and stores the map controller, state delegate, its arguments and the view the other methods
 * read. mapLoaded builds the markers and registers the plugin as a geo-location listener; pauseMap
 * unregisters it and resumeMap registers it again, refreshes the accuracy layout and recomputes
 * userIsPlaying. foundGeoLocation and each marker rebuild go through geocachesOnCreate, and marker
 * clicks open a detail or custom-geocache screen.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.connect.ConnectionModeService;
import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapCircle;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.CustomGeocacheActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocation;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocationManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocationUserService;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheDetailActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheMarker;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheMarkers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GeoLocationPlugin extends AmpMapPlugin implements PbnLocationManager.AmpGeoLocationListener{
	private static final String TAG = "GeoLocationPlugin";
	/**
	 * Drawable for the fixed marker shown instead of the live my-location layer.
	 */
	public static final int RES_ID_STATIC_USER_LOCATION_MARKER = R.drawable.com_grey_dot;
	
	private MapController mapController;
	private MapStateDelegate mapStateDelegate;
	private GeocacheMarkers geocacheMarkers;
	private GeoLocationUserService prxService;
	/**
	 * Typed as AmpLocationManager but cast to PbnLocationManager on every register and unregister,
	 * so the injected object must be a PbnLocationManager or a ClassCastException follows.
	 */
	@Inject
	protected AmpLocationManager lm;
	private MapCircle circle;
	/**
	 * Set only in resumeMap for a logged-in user and read by drawRadius as one of its gates.
	 */
	private boolean userIsPlaying = false;
	private boolean viewGeocacheMode;
	private Bundle arguments;
	private View view;
	/**
	 * Null until a position is known; onLocationChanged treats null as the cue to place the static
	 * marker.
	 */
	private LatLngPair staticUserLocationLatLng;
	
	@Inject
	public GeoLocationPlugin() {
		
	}
	
	public void init(MapController mapController, Activity activity, MapStateDelegate mapStateDelegate, View view) {
		super.init(activity);
		((PbnActivityComponent)((HasActivityComponent)activity).getComponent()).inject(this);
		this.mapController = mapController;
		this.mapStateDelegate = mapStateDelegate;
		this.arguments = mapStateDelegate.getArguments();
		// Missing key means false, so view-geocache mode is opt-in through the arguments.
		this.viewGeocacheMode = arguments.getBoolean("viewGeocacheMode",false);
		this.view = view;
	}
	
	public void mapLoaded() {
		geocachesOnCreate();
		// In view mode without login the live location layer is switched off and a static grey
		// marker is placed instead.
		if(this.viewGeocacheMode && !GeoLocationUserService.getInstance().isUserLoggedIn()) { 
			mapController.setMyLocationEnabled(false);
			setupStaticUserLocation();
		}
		((PbnLocationManager) lm).registerGeoLocationListener(this);
	}
	
	public void pauseMap() {
		((PbnLocationManager) lm).unregisterGeoLocationListener();
	}
	
	/**
	 * Redraws the accuracy circle on each update; in logged-out view mode it also places the
	 * static marker the first time, because setupStaticUserLocation adds nothing while
	 * getLastLocation returns null.
	 */
	public void onLocationChanged(Location location) {
		drawRadius();
		if (this.staticUserLocationLatLng == null && viewGeocacheMode && !GeoLocationUserService.getInstance().isUserLoggedIn()) {
			// Setting the field here, before the call, stops this branch from running again even
			// if the last known location is still null and no marker gets added.
			this.staticUserLocationLatLng = new LatLngPair(location.getLatitude(), location.getLongitude());
			setupStaticUserLocation();
		}
	}
	
	protected void setupStaticUserLocation() {
		Location myLocation = mapStateDelegate.getLastLocation(activity);
		if (myLocation != null) {
			this.staticUserLocationLatLng = new LatLngPair(myLocation.getLatitude(), myLocation.getLongitude());
			// The resource is read as a BitmapDrawable because addMarker takes a Bitmap.
			BitmapDrawable iconDrawable = (BitmapDrawable)LibraryApplication.context.getResources().getDrawable(RES_ID_STATIC_USER_LOCATION_MARKER);
			if (iconDrawable != null) {
				mapController.addMarker(staticUserLocationLatLng.latitude, staticUserLocationLatLng.longitude, null, iconDrawable.getBitmap(), true, false);
			}
		}
	}
	
	public void resumeMap() {
		// pauseMap unregisters the plugin and the map is loaded only once, so a resumed map
		// registers it again.
		if (LibraryApplication.context.getResources().getBoolean(R.bool.support_geocache)) {
			((PbnLocationManager) lm).registerGeoLocationListener(this);
		}
		// When the connection mode disallows the operation the accuracy layout is hidden and the
		// participation and login checks below are skipped, leaving userIsPlaying unchanged.
		boolean allowGPS = ConnectionModeService.isOperationAllowedAndShowAlert(getActivity(), "Advanced Map");
		RelativeLayout accuracyLayout = (RelativeLayout)view.findViewById(R.id.accuracy_layout);
		if (!allowGPS) {
			accuracyLayout.setVisibility(View.GONE);
		}
		else {
			accuracyLayout.setVisibility(View.VISIBLE);
			if(LibraryApplication.context.getResources().getBoolean(R.bool.support_geocache)) {
				// A missing key counts as participating, so the prompt appears only when the
				// caller passed false.
				boolean isParticipating = arguments.getBoolean("isParticipating",true);
				
				if(isParticipating == false) {
					showParticipationPrompt();
				}
			}
			prxService = GeoLocationUserService.getInstance();
			if (prxService != null && prxService.isUserLoggedIn()) {
				// Any non-null result from getActiveChallengeIds marks the user as playing.
				this.userIsPlaying = (GeoLocationManager.getActiveChallengeIds()!=null)?true:false;
			}
		}
	}
	
	/**
	 * Rebuilds markers from scratch: clears old ones, picks the geocache list by mode, appends a
	 * custom cache from the arguments, then adds markers and opens the info window of the one
	 * matching GeocacheIds.
	 */
	private void geocachesOnCreate() {
		if (geocacheMarkers != null) {
			geocacheMarkers.removeMarkers();
		}
		geocacheMarkers = new GeocacheMarkers(mapController);
		List<String> geocacheIds = arguments.getStringArrayList("GeocacheIds");
		double userLatitude = arguments.getDouble("UserGeocacheLatitude", 0.0);
		double userLongitude = arguments.getDouble("UserGeocacheLongitude", 0.0);
		List<GeoLocation> geocaches = null;
		// Logged-out view mode loads caches near the last location; otherwise caches load only
		// when they are visible and challenges are active; in any other case the markers are
		// cleared and dropped.
		if (viewGeocacheMode && !GeoLocationUserService.getInstance().isUserLoggedIn()) {
			geocaches = GeoLocationManager.getGeoLocations(mapStateDelegate.getLastLocation(activity), false, false);
		}
		else if (GeoLocationManager.isGeoLocationsVisible() && GeoLocationManager.getActiveChallengeIds() !=null) {
            Log.d(TAG,"geocaches visible");
            geocaches = GeoLocationManager.getGeoLocations(new Location("none"), false);
		}
		else {
			if (geocacheMarkers != null) {
				geocacheMarkers.removeMarkers();
				geocacheMarkers = null;
			}
		}

		//Custom GeoCache Marker
		//If given a user defined location - create a failsafe geolocation
        if (userLatitude != 0.0 || userLongitude != 0.0) {
        	if (geocaches == null) {
        		geocaches = new ArrayList<GeoLocation>();
        	}
        	GeoLocation userCache;
        	String geocacheId = arguments.getString("CustomGeocacheId");
        	// With a blank or missing id a user-defined cache is built whose name is the
        	// coordinates, e.g. latitude 47.5 and longitude 8.25 give "47.5,8.25".
        	if (geocacheId!=null && geocacheId.trim().length() != 0) {
        		userCache = GeoLocationManager.getMyGeoLocation(geocacheId,null);
        	}
        	else {
        		userCache = new GeoLocation(null);
        		userCache.setName(userLatitude +","+ userLongitude);
        		userCache.setLatitude(userLatitude);
        		userCache.setLongitude(userLongitude);
        		userCache.setUserDefined(true);
        	}
        	geocaches.add(userCache);
        	LatLngPair userLocation = new LatLngPair(userLatitude, userLongitude);
    		mapController.moveCamera(userLocation.latitude, userLocation.longitude);
        }
        
		// Returning here leaves the map without geocache markers, since the old ones were already
		// removed.
		if (geocaches == null || geocaches.size() == 0) {
			return;
		}
        
        this.geocacheMarkers = new GeocacheMarkers(mapController);
        GeocacheMarker markerToShow = null;
        GeoLocation geocacheToShow = null;
        for (GeoLocation geocache : geocaches) {
			GeocacheMarker marker = this.geocacheMarkers.addMarker(geocache);
			// A non-null GeocacheIds must hold at least one entry, as only its first id is read,
			// compared ignoring case; when several caches match, the last one wins.
			if (geocacheIds != null && geocacheIds.get(0).equalsIgnoreCase(marker.getGeocache().getId())) {
				geocacheToShow = geocache;
				markerToShow = marker;
			}
		}
        
        // The delegate is cast to PbnMapStateDelegate, so only that delegate type can be used with
        // a matching id.
        if (markerToShow != null && geocacheToShow != null) {
        	((PbnMapStateDelegate)this.mapStateDelegate).animateCameraTo(geocacheToShow.getLatitude(), geocacheToShow.getLongitude());
    		markerToShow.getMarker().showInfoWindow();
        }
	}

	@Override
	public void foundGeoLocation(GeoLocation geocache) {
		if (getActivity() != null) {
			GeoLocationManager.showFoundDialog(geocache, getActivity());
		}
		geocachesOnCreate();
	}
	
	/**
	 * Removes the previous circle so at most one is drawn. The setting GeocacheMinAccuracyMeters
	 * must be a whole number, since parseInt rejects a value such as "12.5"; a circle appears only
	 * for a radius above zero, a logged-in user and userIsPlaying.
	 */
	void drawRadius() {
		if (circle != null) {
			circle.remove();
		}
		float acc = -1;
		String accAmnt = LibraryApplication.getAppDomainSetting("GeocacheMinAccuracyMeters");
		if(accAmnt != null && accAmnt.trim().length() > 0)
		{
			acc = Integer.parseInt(accAmnt);
		}	
		if(acc > 0 && prxService != null && prxService.isUserLoggedIn() && userIsPlaying){
			// getLastLocation is read twice here and must be non-null both times; the fill colour
			// is ARGB with 0x40 alpha, the stroke opaque and 3 wide.
			circle = this.mapController.addCircle(
					new LatLngPair(mapStateDelegate.getLastLocation(activity).getLatitude(), mapStateDelegate.getLastLocation(activity).getLongitude()), 
					acc, 
					0x40336633, 
					3.0f, 
					0xFF336633);
		}
	}
	
	/**
	 * Clicks on markers that geocacheMarkers does not track are ignored.
	 */
	public void handleGeocacheClick(MapMarker item) {
		GeocacheMarker gItem = this.geocacheMarkers.getGeocacheMarker(item);
		if(gItem != null)
		{
			// Only caches not marked user-defined open the detail screen by id; user-defined ones
			// fall through to the custom screen, which gets the coordinates and, when non-blank,
			// the id.
			if(getActivity() != null && !gItem.getGeocache().isUserDefined()) {
				Intent intent = new Intent(getActivity(), GeocacheDetailActivity.class);
				intent.putExtra("GeocacheId", gItem.getGeocache().getId());
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Name", "geocache");
				getActivity().startActivity(intent);
			}
			else {
				if (getActivity() != null) {
					Intent intent = new Intent(getActivity(), CustomGeocacheActivity.class);
					GeoLocation geocache = gItem.getGeocache();
					if (geocache.getId() != null && geocache.getId().trim().length() != 0) {
						intent.putExtra("GeocacheId", geocache.getId());
					}
					intent.putExtra("Latitude", geocache.getLatitude());
					intent.putExtra("Longitude", geocache.getLongitude());
	        		intent.putExtra("Name", "geocache");
	        		getActivity().startActivity(intent);
				}
			}
		}
	}

	/**
	 * Required by the listener interface; this plugin does nothing here.
	 */
	@Override
	public void showLoginActivity() {
		
	}
	
	/**
	 * The dialog cannot be cancelled and its single OK button only dismisses it, so it informs the
	 * user without changing any state.
	 */
	private void showParticipationPrompt() {
		if(getActivity() != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(LibraryApplication.context.getString(R.string.participation_prompt));
			builder.setCancelable(false);
			builder.setPositiveButton(LibraryApplication.context.getString(R.string.ok),
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
}
