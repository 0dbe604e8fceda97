/*
 * Runs PbnGoogleMapActivity with geocaches written through GeoLocationManager and checks the
 * GEOCACHE markers, camera, dialogs and started activities it produces. The @Before method stores
 * a challenge status and three geocaches and makes geocaches visible; each test then starts the
 * activity with controller(), which runs setup and idles the main looper, and reads the map
 * through mapOf(). geocacheMarkers() keeps only GEOCACHE markers and markerAt() finds one by exact
 * coordinates, failing when it is absent. The last test keeps its controller to pause, resume and
 * feed a GPS fix before looking at the map again.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.pbn.http.OAuthSession;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapActivity;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The geocache layer (GeoLocationPlugin) of PbnGoogleMapActivity: stored geocaches of active
 * challenges as GEOCACHE markers, the requested one's info window, info-window routing, a custom
 * point from the extras, and a geocache found by a fix.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocacheMapLayerTest {
	/**
	 * Kept so tests can find their markers by coordinates and compare ids.
	 */
	private GeoLocation aspen;
	private GeoLocation bear;

	@Before
	public void storeGeocachesOfAnActiveChallenge() {
		// Only challenge c1 gets an ACTIVE status row, so Elk in c2 is stored but never drawn,
		// leaving two markers.
		ContentValues status = new ContentValues();
		status.put("ChallengeId", "c1");
		status.put("Status", GeoLocationManager.ACTIVE_STATUS);
		PbnDatabaseManager.getPbnUserDatabase().insert("ChallengeStatus", status);
		aspen = store("Aspen", "c1", 43.2, -107.1);
		bear = store("Bear", "c1", 43.3, -107.3);
		store("Elk", "c2", 43.4, -107.4);
		// Turns the stored geocaches on; the hidden-geocache test switches this off again.
		GeoLocationManager.setGeoLocationsVisible(true);
	}

	@Test
	public void storedGeocachesAppearAndGeocacheIdsOpensThatOnesInfoWindow() {
		// The id is upper-cased, so matching GeocacheIds ignores case; the detail intent still
		// carries the id as stored.
		ArrayList<String> ids = new ArrayList<String>(Arrays.asList(bear.getId().toUpperCase()));
		PbnGoogleMapActivity activity = start(new Intent().putStringArrayListExtra("GeocacheIds", ids));
		MapController map = mapOf(activity);

		List<MapMarker> markers = geocacheMarkers(map);
		assertEquals(2, markers.size());
		MapMarker aspenMarker = markerAt(markers, aspen);
		MapMarker bearMarker = markerAt(markers, bear);
		// Only the requested geocache has its info window open, and the camera is centred on it.
		assertTrue(bearMarker.isInfoWindowShown());
		assertFalse(aspenMarker.isInfoWindowShown());
		assertEquals(43.3, map.getMapCenter().latitude, 1e-9);
		assertEquals(-107.3, map.getMapCenter().longitude, 1e-9);

		map.clickInfoWindow(bearMarker);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(GeocacheDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(bear.getId(), detail.getStringExtra("GeocacheId"));
	}

	@Test
	public void aCustomPointWithoutAnIdIsShownBesideTheRequestedGeocache() {
		ArrayList<String> ids = new ArrayList<String>(Arrays.asList(bear.getId()));
		// Latitude and longitude extras without a CustomGeocacheId add a third GEOCACHE marker
		// beside Aspen and Bear.
		MapController map = mapOf(start(new Intent().putStringArrayListExtra("GeocacheIds", ids)
				.putExtra("UserGeocacheLatitude", 42.5).putExtra("UserGeocacheLongitude", -106.5)));

		List<MapMarker> markers = geocacheMarkers(map);
		assertEquals(3, markers.size());
		// The requested geocache keeps its open info window with the custom point present.
		assertTrue(markerAt(markers, bear).isInfoWindowShown());
	}

	@Test
	public void hiddenGeocachesGiveNoMarkersButTheCustomPointIsShownAndOpensTheCustomScreen() {
		// With geocaches hidden, Aspen and Bear are not drawn and only the custom point is.
		GeoLocationManager.setGeoLocationsVisible(false);
		// Stored once to get an id, then flagged user-defined and saved again so the stored row
		// carries the flag.
		GeoLocation custom = store("Mine", null, 42.5, -106.5);
		custom.setUserDefined(true);
		GeoLocationManager.saveGeoLocation(custom);
		PbnGoogleMapActivity activity = start(new Intent().putExtra("CustomGeocacheId", custom.getId())
				.putExtra("UserGeocacheLatitude", 42.5).putExtra("UserGeocacheLongitude", -106.5)
				.putExtra("isParticipating", false));
		MapController map = mapOf(activity);

		List<MapMarker> markers = geocacheMarkers(map);
		assertEquals(1, markers.size());
		// markerAt throws when nothing sits at the custom point, so this call is itself the check.
		markerAt(markers, custom);
		assertEquals(42.5, map.getMapCenter().latitude, 1e-9);
		assertEquals(-106.5, map.getMapCenter().longitude, 1e-9);
		// isParticipating false makes the activity show the participation prompt.
		assertEquals(activity.getString(R.string.participation_prompt), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		// A user-defined geocache's info window opens CustomGeocacheActivity, with its id and
		// latitude, instead of the detail screen.
		map.clickInfoWindow(markers.get(0));
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(CustomGeocacheActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(custom.getId(), edit.getStringExtra("GeocacheId"));
		assertEquals(42.5, edit.getDoubleExtra("Latitude", 0), 1e-9);
	}

	@Test
	public void aFixNearAGeocacheFindsItShowsTheDialogAndRebuildsTheMarkers() {
		OAuthSession.getInstance().login("ann");
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// The GPS provider is enabled so the simulated fix below is delivered to the activity.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<PbnGoogleMapActivity> controller = controller(new Intent());
		MapController map = mapOf(controller.get());
		// leaving the map and coming back (a detail screen opened from it) keeps the fix handled
		controller.pause().resume();

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		// 0.0001° of latitude is about 11 m, so this fix lies just north of Aspen at 43.2, -107.1.
		fix.setLatitude(43.2001);
		fix.setLongitude(-107.1);
		locations.simulateLocation(fix);
		// Idling lets the fix's handling and the marker rebuild finish before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(controller.get().getString(R.string.geocache_found, "Aspen"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Aspen is found and its marker is dropped, leaving only Bear.
		List<MapMarker> markers = geocacheMarkers(map);
		assertEquals(1, markers.size());
		markerAt(markers, bear);
		// The logged-in player's accuracy circle: the setting's radius around the fix.
		assertEquals(1, map.getCircles().size());
		assertEquals(25, map.getCircles().get(0).getRadius(), 1e-9);
		controller.pause().stop().destroy();
	}

	/**
	 * GeoLocation(null) starts without an id; saveGeoLocation stores it, and tests then read
	 * getId() from the same object.
	 */
	private static GeoLocation store(String name, String challengeId, double latitude, double longitude) {
		GeoLocation geocache = new GeoLocation(null);
		geocache.setName(name);
		geocache.setChallengeId(challengeId);
		geocache.setLatitude(latitude);
		geocache.setLongitude(longitude);
		GeoLocationManager.saveGeoLocation(geocache);
		return geocache;
	}

	private static ActivityController<PbnGoogleMapActivity> controller(Intent intent) {
		ActivityController<PbnGoogleMapActivity> controller = Robolectric.buildActivity(PbnGoogleMapActivity.class, intent).setup();
		// Idling runs callbacks queued during setup so markers exist before the map is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static PbnGoogleMapActivity start(Intent intent) {
		return controller(intent).get();
	}

	private static List<MapMarker> geocacheMarkers(MapController map) {
		List<MapMarker> found = new ArrayList<MapMarker>();
		for (MapMarker marker : map.getMarkers()) {
			if (map.getMarkerInfoMap().get(marker).getMarkerType() == MarkerType.GEOCACHE) {
				found.add(marker);
			}
		}
		return found;
	}

	private static MapMarker markerAt(List<MapMarker> markers, GeoLocation geocache) {
		for (MapMarker marker : markers) {
			// Exact double comparison holds because each marker is placed from the same stored
			// coordinates.
			if (marker.getLatLngPair().latitude == geocache.getLatitude() && marker.getLatLngPair().longitude == geocache.getLongitude()) {
				return marker;
			}
		}
		// Failing instead of returning null lets callers use markerAt on its own as an assertion.
		throw new AssertionError("no marker at " + geocache.getName());
	}

	/** The map the activity's fragment draws on: its lifecycle helper's MapController. */
	private static MapController mapOf(PbnGoogleMapActivity activity) {
		GoogleMapFragment fragment = (GoogleMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gps_map_container);
		try {
			// The controller is taken from the private lifecycleHelper field by reflection;
			// reflection failures surface as AssertionError.
			Field field = GoogleMapFragment.class.getDeclaredField("lifecycleHelper");
			field.setAccessible(true);
			return ((MapLifecycleHelper) field.get(fragment)).getMapController();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
