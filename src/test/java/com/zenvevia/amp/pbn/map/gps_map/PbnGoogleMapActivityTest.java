/*
 * Starts PbnGoogleMapActivity under Robolectric against rows written straight into the user
 * database, and inspects the result through the map fragment's MapController. storeWaypoint and
 * storeTrack insert rows before the activity starts, since the markers are built from the database
 * during start; controller() runs setup and idles the main looper so that build has happened.
 * markers() splits the drawn markers by the MarkerType kept in the controller's marker info map,
 * and drags and info-window clicks are fed back through the same controller. The last two tests
 * also change shared preferences and the last GPS fix, which the activity reads when it starts.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.WaypointsService;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The GPS map screen shows the waypoints and tracks stored in the user database, saves a
 * dragged waypoint, routes info-window clicks, and sets its map type and starting camera.
 */
@RunWith(RobolectricTestRunner.class)
public class PbnGoogleMapActivityTest {

	@Test
	public void storedWaypointIsShownDraggedAndSavedAndOpensItsEditScreen() {
		// The row id from the insert is the waypoint's id, cast to int for WaypointsService and
		// compared with the int extra of the edit intent.
		long id = storeWaypoint("Elk camp", 43.25, -107.75);
		PbnGoogleMapActivity activity = start(new Intent());
		MapController map = mapOf(activity);

		List<MapMarker> waypoints = markers(map, MarkerType.WAYPOINT);
		assertEquals(1, waypoints.size());
		MapMarker marker = waypoints.get(0);
		assertEquals(43.25, marker.getLatLngPair().latitude, 1e-9);
		assertEquals(-107.75, marker.getLatLngPair().longitude, 1e-9);

		// Dragging a WAYPOINT marker writes its new position back to the stored row.
		map.dragMarker(marker, 43.5, -107.25);
		LatLngPair stored = WaypointsService.getWaypoint((int) id).getPoint();
		assertEquals(43.5, stored.latitude, 1e-9);
		assertEquals(-107.25, stored.longitude, 1e-9);
		// Only the position changes; the name read back from the row is untouched.
		assertEquals("Elk camp", WaypointsService.getWaypoint((int) id).getName());

		// An info-window click opens the edit screen for result, carrying a type string and the
		// int row id.
		map.clickInfoWindow(marker);
		ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GPSObjectEditActivity.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(0, edit.requestCode);
		assertEquals("Waypoint", edit.intent.getStringExtra("Type"));
		// assertEquals widens the int extra to long to compare it with the insert id.
		assertEquals(id, edit.intent.getIntExtra("Id", -1));
	}

	@Test
	public void editScreenResultRereadsTheStoredWaypoints() {
		storeWaypoint("Blind", 43.0, -107.0);
		PbnGoogleMapActivity activity = start(new Intent());
		MapController map = mapOf(activity);
		// The marker drawn from the first row, kept to check later that it was removed.
		MapMarker before = markers(map, MarkerType.WAYPOINT).get(0);
		map.clickInfoWindow(before);
		Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;

		// Stored after the map was drawn, so it shows up only if the result makes the activity
		// reread the table.
		storeWaypoint("Spring", 44.0, -106.0);
		shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, null);

		List<MapMarker> after = markers(map, MarkerType.WAYPOINT);
		assertEquals(2, after.size());
		// The old marker object is removed rather than reused, and the new row's marker comes
		// second in the list.
		assertTrue(before.isRemoved());
		assertEquals(44.0, after.get(1).getLatLngPair().latitude, 1e-9);
	}

	@Test
	public void trackStartIsATrackMarkerThatOpensTheEditScreenAndOnlyAWaypointDragIsSaved() {
		// The track id comes from the Tracks insert; its points link back to it through TrackId.
		long trackId = storeTrack("Ridge walk", new double[][] { { 42.5, -108.5 }, { 42.75, -108.25 } });
		// A track with no points gets no marker, so only one track marker is expected.
		storeTrack("Empty", new double[0][]);
		PbnGoogleMapActivity activity = start(new Intent());
		MapController map = mapOf(activity);

		List<MapMarker> tracks = markers(map, MarkerType.TRACK);
		assertEquals(1, tracks.size());
		// The track marker sits on the first stored point.
		assertEquals(42.5, tracks.get(0).getLatLngPair().latitude, 1e-9);
		assertEquals(-108.5, tracks.get(0).getLatLngPair().longitude, 1e-9);

		// only a WAYPOINT drag is saved: a dragged track start is not looked up among the waypoints
		map.dragMarker(tracks.get(0), 40.0, -100.0);
		assertEquals(42.5, TrackManager.getTrack((int) trackId).getStartPoint().getPoint().latitude, 1e-9);

		// The track's info window opens the same edit screen, with Type "Track" and the track's
		// id.
		map.clickInfoWindow(tracks.get(0));
		ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(GPSObjectEditActivity.class.getName(), edit.intent.getComponent().getClassName());
		assertEquals(0, edit.requestCode);
		assertEquals("Track", edit.intent.getStringExtra("Type"));
		assertEquals(trackId, edit.intent.getIntExtra("Id", -1));
	}

	@Test
	public void pausingKeepsLocationUpdatesOnlyWhileATrackIsRecording() {
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));

		ActivityController<PbnGoogleMapActivity> idle = controller(new Intent());
		// After setup the activity holds a GPS location listener.
		assertFalse(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		// With no recording flag, pausing drops that listener.
		idle.pause();
		assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
		idle.destroy();

		// RECORDING_PREF in the MAP_PREFS file marks a track as recording; it is written before
		// the second activity is built.
		RuntimeEnvironment.getApplication().getSharedPreferences(PbnMapStateDelegate.MAP_PREFS, Context.MODE_PRIVATE)
				.edit().putBoolean(TrackManager.RECORDING_PREF, true).commit();
		ActivityController<PbnGoogleMapActivity> recording = controller(new Intent());
		recording.pause();
		// While recording, pausing leaves the GPS listener registered.
		assertFalse(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	@Test
	public void mapTypeFollowsShowSatAndTheCentreComesFromExtrasThenLastFixThenSettings() {
		// no extras, no fix: satellite map at the settings' centre
		MapController map = mapOf(start(new Intent()));
		// With no showSat setting the map type is 4, and with neither extras nor a fix the centre
		// 43.0, -107.5 and zoom 12 come from the settings' defaults.
		assertEquals(4, map.getMapType());
		assertEquals(43.0, map.getMapCenter().latitude, 1e-9);
		assertEquals(-107.5, map.getMapCenter().longitude, 1e-9);
		assertEquals(12f, map.getZoom(), 0);

		// a last GPS fix comes before the settings
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(44.5);
		fix.setLongitude(-105.25);
		// The fix and showSat false stay in place for the rest of this test, so the third start
		// also has a fix for the extras to override.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		RuntimeEnvironment.getApplication().getSharedPreferences(PbnMapStateDelegate.MAP_PREFS, Context.MODE_PRIVATE)
				.edit().putBoolean("showSat", false).commit();
		map = mapOf(start(new Intent()));
		assertEquals(1, map.getMapType());
		assertEquals(44.5, map.getMapCenter().latitude, 1e-9);
		assertEquals(-105.25, map.getMapCenter().longitude, 1e-9);

		// the centre extras come before the fix
		map = mapOf(start(new Intent().putExtra("centerLat", 41.5).putExtra("centerLon", -109.5)));
		// The lower-case centerLat and centerLon extras win over the last fix set above.
		assertEquals(41.5, map.getMapCenter().latitude, 1e-9);
		assertEquals(-109.5, map.getMapCenter().longitude, 1e-9);
	}

	/**
	 * Writes a waypoint row straight into WaypointsService.TABLE and returns its row id.
	 */
	private static long storeWaypoint(String name, double latitude, double longitude) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("Latitude", latitude);
		values.put("Longitude", longitude);
		return PbnDatabaseManager.getPbnUserDatabase().insert(WaypointsService.TABLE, values);
	}

	/**
	 * Writes one Tracks row, then one TrackPoints row per point in the given order, each pointing
	 * at the track by TrackId.
	 */
	private static long storeTrack(String name, double[][] points) {
		DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();
		ContentValues track = new ContentValues();
		track.put("Name", name);
		long id = db.insert("Tracks", track);
		for (double[] point : points) {
			ContentValues values = new ContentValues();
			values.put("TrackId", id);
			values.put("Latitude", point[0]);
			values.put("Longitude", point[1]);
			db.insert("TrackPoints", values);
		}
		return id;
	}

	private static ActivityController<PbnGoogleMapActivity> controller(Intent intent) {
		// setClass targets PbnGoogleMapActivity, so tests can pass a bare new Intent() holding
		// only extras.
		intent.setClass(RuntimeEnvironment.getApplication(), PbnGoogleMapActivity.class);
		ActivityController<PbnGoogleMapActivity> controller = Robolectric.buildActivity(PbnGoogleMapActivity.class, intent).setup();
		// Idling the main looper lets callbacks queued during setup run, so markers and camera are
		// in place when the controller is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	private static PbnGoogleMapActivity start(Intent intent) {
		return controller(intent).get();
	}

	private static List<MapMarker> markers(MapController map, MarkerType type) {
		List<MapMarker> found = new ArrayList<MapMarker>();
		for (MapMarker marker : map.getMarkers()) {
			// Each drawn marker is looked up in the marker info map; the result keeps getMarkers()
			// order, which the result test relies on.
			if (map.getMarkerInfoMap().get(marker).getMarkerType() == type) {
				found.add(marker);
			}
		}
		return found;
	}

	/** The map the activity's fragment draws on: its lifecycle helper's MapController. */
	private static MapController mapOf(PbnGoogleMapActivity activity) {
		GoogleMapFragment fragment = (GoogleMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.gps_map_container);
		assertNotNull(fragment);
		try {
			// Reads the private lifecycleHelper field by reflection; a missing field fails the
			// test as an AssertionError.
			Field field = GoogleMapFragment.class.getDeclaredField("lifecycleHelper");
			field.setAccessible(true);
			return ((MapLifecycleHelper) field.get(fragment)).getMapController();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
