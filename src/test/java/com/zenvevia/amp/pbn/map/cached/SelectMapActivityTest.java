/*
 * Drives SelectMapActivity under Robolectric and reads what its map fragment drew through the
 * fragment's MapController, so each test asserts on circles, markers, camera and the radius label
 * rather than on a real map. Every test builds an intent with intent(), starts the activity with
 * start(), which runs setup and then drains the main looper so the queued map-loaded callback has
 * run, and reaches the controller with mapOf(). The first test follows the data further: Next
 * passes the chosen area to MapInfoActivity, whose Save writes a row that is then read back and
 * deleted through MapIndexDb.
 */
package com.zenvevia.amp.pbn.map.cached;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.BaseColumns;
import android.widget.TextView;

import com.zenvevia.amp.lib.map.gps_map.GoogleMapFragment;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapCircle;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.pbn.lib.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing a cached map area on SelectMapActivity's map (the MapController stand-in keeps what is
 * drawn) and keeping it in the map index through MapInfoActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMapActivityTest {

	/**
	 * Shared centre for most tests; radius extras are given in miles while the drawn circle is in
	 * metres.
	 */
	private static final double LAT = 43.5;
	private static final double LON = -107.25;

	@Test
	public void areaIsChosenOnTheMapAndSavedIntoTheMapIndex() {
		SelectMapActivity activity = start(LAT, LON, 2.0, "Bighorn");
		MapController map = mapOf(activity);

		assertEquals(1, map.getMapType());
		MapCircle circle = map.getCircles().get(0);
		// 2 mi × 1609.344 m/mi = 3218.688 m, which the 0.05 tolerance accepts as 3218.7.
		assertEquals(3218.7, circle.getRadius(), 0.05);
		assertEquals(LAT, circle.getCenter().latitude, 1e-9);
		assertEquals(LON, circle.getCenter().longitude, 1e-9);
		assertEquals("Radius: 2.00 mi", radiusText(activity));

		// the handle is the second marker, due east of the centre; dragged north-east it sets the radius
		MapMarker centre = map.getMarkers().get(0);
		MapMarker handle = map.getMarkers().get(1);
		assertEquals(LAT, handle.getLatLngPair().latitude, 1e-9);
		assertTrue(handle.getLatLngPair().longitude > LON);
		// The drag point (43.53, -107.20) is about 5.2 km from the centre, so the new radius
		// equals the Location.distanceBetween result, roughly 3.25 mi.
		map.dragMarker(handle, LAT + 0.03, LON + 0.05);
		float[] metres = new float[1];
		Location.distanceBetween(LAT, LON, LAT + 0.03, LON + 0.05, metres);
		assertEquals(metres[0], circle.getRadius(), 0.01);
		// String.format with %.2f matches the label here only because this radius is above one
		// mile; below one mile the label has no leading zero, as the last test shows.
		assertEquals(String.format("Radius: %.2f mi", metres[0] / 1609.344), radiusText(activity));
		// Moving the handle leaves the centre marker where it was.
		assertEquals(LAT, centre.getLatLngPair().latitude, 1e-9);

		// Next hands the centre, the radius in metres, the name and the zoom range to MapInfoActivity
		activity.findViewById(R.id.selectmap_button_next).performClick();
		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MapInfoActivity.class.getName(), next.intent.getComponent().getClassName());
		assertEquals(0, next.requestCode);
		// The DISTANCE extra carries metres, not miles, under a package-qualified key, while the
		// name travels under the plain key MapName.
		assertEquals(metres[0], next.intent.getDoubleExtra("com.zenvevia.amp.pbn.map.cached.DISTANCE", 0), 0.01);
		assertEquals("Bighorn", next.intent.getStringExtra("MapName"));

		// MapInfoActivity is built from the exact intent SelectMapActivity sent, so this checks
		// both ends of the hand-off.
		MapInfoActivity info = Robolectric.buildActivity(MapInfoActivity.class, next.intent).setup().get();
		assertEquals("Bighorn", ((TextView) info.findViewById(R.id.mapinfo_name)).getText().toString());
		info.findViewById(R.id.mapinfo_button_save).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
		assertTrue(info.isFinishing());

		// A fresh MapIndexDb reads what Save stored; exactly one row is expected, so the index
		// must start empty in each test.
		MapIndexDb db = new MapIndexDb();
		Cursor rows = db.getParksForListView();
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		int id = rows.getInt(rows.getColumnIndex(BaseColumns._ID));
		rows.close();
		MapInfo saved = db.getMapInfo(id);
		assertEquals("Bighorn", saved.name);
		// The stored centre is checked only to 1e-4, looser than the 1e-9 used on the map.
		assertEquals(LAT, saved.centerLat, 1e-4);
		assertEquals(LON, saved.centerLon, 1e-4);
		assertEquals(metres[0], saved.radius, 0.01);
		// No zoom extras were sent by start(), so the defaults 1 and 16 were what got stored.
		assertEquals(1, saved.minZoom);
		assertEquals(16, saved.maxZoom);
		// Deleting the row makes getMapInfo return null and empties the list, leaving the index as
		// the test found it.
		db.deletePark(id);
		assertNull(db.getMapInfo(id));
		assertEquals(0, db.getParksForListView().getCount());
		db.close();
	}

	@Test
	public void draggingTheCentreMovesCircleAndHandleAndKeepsTheRadius() {
		SelectMapActivity activity = start(LAT, LON, 2.0, null);
		MapController map = mapOf(activity);
		MapCircle circle = map.getCircles().get(0);
		MapMarker handle = map.getMarkers().get(1);
		// Longitude gap between centre and handle at LAT, compared again after the move.
		double eastOffset = handle.getLatLngPair().longitude - LON;

		// Marker 0 is the centre; dragging it a full degree north and east carries the circle and
		// the handle along without resizing the circle.
		map.dragMarker(map.getMarkers().get(0), LAT + 1, LON + 1);

		assertEquals(LAT + 1, circle.getCenter().latitude, 1e-9);
		assertEquals(LON + 1, circle.getCenter().longitude, 1e-9);
		assertEquals(3218.7, circle.getRadius(), 0.05);
		assertEquals("Radius: 2.00 mi", radiusText(activity));
		// due east again, a little further in longitude at the higher latitude
		assertEquals(LAT + 1, handle.getLatLngPair().latitude, 1e-9);
		assertTrue(handle.getLatLngPair().longitude - (LON + 1) > eastOffset);
	}

	@Test
	public void spanCentresOnTheBoundsAndMissingRadiusAndZoomsTakeDefaults() {
		// Neither radius nor name is sent; Span and a MinZoom of 0 are added by hand.
		Intent intent = intent(LAT, LON, null, null);
		intent.putExtra("Span", 0.4);
		intent.putExtra("MinZoom", 0);
		SelectMapActivity activity = start(intent);
		MapController map = mapOf(activity);

		// With a Span the camera is framed on bounds whose middle is the centre extra itself.
		LatLngPair camera = map.getMapCenter();
		assertEquals(LAT, camera.latitude, 1e-9);
		assertEquals(LON, camera.longitude, 1e-9);
		// The missing radius defaults to one mile: 1609.344 m, within 0.05 of 1609.3, shown as
		// 1.00 mi.
		assertEquals(1609.3, map.getCircles().get(0).getRadius(), 0.05);
		assertEquals("Radius: 1.00 mi", radiusText(activity));

		activity.findViewById(R.id.selectmap_button_next).performClick();
		Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The MinZoom of 0 that was sent comes out as 1, and the missing MaxZoom as 16.
		assertEquals(1, next.getIntExtra("MinZoom", -1));
		assertEquals(16, next.getIntExtra("MaxZoom", -1));
		assertNull(next.getStringExtra("MapName"));
	}

	@Test
	public void nextBeforeTheMapHasLoadedWaitsForIt() {
		// not yet visible: the map's loaded callback is still queued
		SelectMapActivity activity = Robolectric.buildActivity(SelectMapActivity.class, intent(LAT, LON, 2.0, null)).create().start().resume().get();
		activity.findViewById(R.id.selectmap_button_next).performClick();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// Draining the main looper runs the queued map-loaded callback, after which Next starts
		// MapInfoActivity.
		shadowOf(Looper.getMainLooper()).idle();
		activity.findViewById(R.id.selectmap_button_next).performClick();
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void withoutACentreTheMapStartsAtTheLastGpsFix() {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(44.25);
		fix.setLongitude(-105.5);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

		// A centre of 0, 0 counts as no centre, so the circle is placed on the last GPS fix set
		// above; the radius is 0.5 mi.
		SelectMapActivity activity = start(0, 0, 0.5, null);
		MapController map = mapOf(activity);

		assertEquals(1.0f, map.getZoom(), 0);
		MapCircle circle = map.getCircles().get(0);
		assertEquals(44.25, circle.getCenter().latitude, 1e-9);
		assertEquals(-105.5, circle.getCenter().longitude, 1e-9);
		assertEquals("Radius: .50 mi", radiusText(activity));
	}

	/**
	 * A null radius or name leaves that extra out altogether, which is how tests reach the
	 * activity's defaults.
	 */
	private static Intent intent(double lat, double lon, Double radius, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectMapActivity.class);
		intent.putExtra("CenterLat", lat);
		intent.putExtra("CenterLon", lon);
		if (radius != null) {
			intent.putExtra("Radius", radius.doubleValue());
		}
		if (name != null) {
			intent.putExtra("MapName", name);
		}
		return intent;
	}

	/**
	 * The double radius is boxed here, so this overload always sends a Radius extra.
	 */
	private static SelectMapActivity start(double lat, double lon, double radius, String name) {
		return start(intent(lat, lon, radius, name));
	}

	/**
	 * Runs the full create-to-resume lifecycle, then idles the main looper so the map's loaded
	 * callback has run before any assertion; without the idle Next still does nothing.
	 */
	private static SelectMapActivity start(Intent intent) {
		SelectMapActivity activity = Robolectric.buildActivity(SelectMapActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static String radiusText(Activity activity) {
		return ((TextView) activity.findViewById(R.id.radius_text)).getText().toString();
	}

	/** The map the activity's fragment draws on: its lifecycle helper's MapController. */
	private static MapController mapOf(SelectMapActivity activity) {
		// The assertNotNull makes a missing fragment fail here rather than inside the reflection
		// below.
		GoogleMapFragment fragment = (GoogleMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.select_map_container);
		assertNotNull(fragment);
		try {
			// The controller is taken from the private field lifecycleHelper by reflection, so
			// renaming that field fails every test with an AssertionError.
			Field field = GoogleMapFragment.class.getDeclaredField("lifecycleHelper");
			field.setAccessible(true);
			return ((MapLifecycleHelper) field.get(fragment)).getMapController();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
