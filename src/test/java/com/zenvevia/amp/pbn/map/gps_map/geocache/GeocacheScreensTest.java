/*
 * Drives the custom geocache detail screen, the geocache login menu and the location-update
 * service through Robolectric. Each test builds activities with their launch extras, taps views,
 * and reads back the started intents, activity results and started or stopped services. A custom
 * geocache saved before every test supplies the id that the detail screen loads. Location fixes
 * are fed through the shadow location manager and delivered by idling the main looper. The login
 * tests share the OAuthSession singleton, so whether a service starts depends on logging in before
 * the activity is set up.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.zenvevia.amp.pbn.http.OAuthSession;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;

import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * The custom geocache detail screen; the geocache login menu and the location-update
 * service that the base activities' bind and unbind run for a logged-in player.
 */
@RunWith(RobolectricTestRunner.class)
public class GeocacheScreensTest {
	/**
	 * Rebuilt and saved before every test; its id is how the detail screen and the intents under
	 * test refer to it.
	 */
	private GeoLocation custom;

	@Before
	public void storeCustomGeocache() {
		custom = new GeoLocation(null);
		custom.setName("Old Mill");
		custom.setLatitude(43.1);
		custom.setLongitude(-107.2);
		custom.setParkName("Boysen");
		custom.setDifficulty(2);
		custom.setDescription("Under the bridge");
		custom.setCreationDate(new GregorianCalendar(2026, 4, 3).getTime());
		custom.setUserDefined(true);
		// The tests read custom.getId() after this save and pass it as the GeocacheId extra, so
		// the detail screen loads this stored record.
		GeoLocationManager.saveGeoLocation(custom);
	}

	@Test
	public void detailShowsStoredCustomGeocacheThenADistanceAfterANetworkFix() {
		// The network provider is enabled before the screen is set up, so that the fix simulated
		// later on that provider reaches it.
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		Activity detail = Robolectric.buildActivity(CustomGeocacheDetailActivity.class,
				new Intent().putExtra("GeocacheId", custom.getId())).setup().get();

		assertEquals("Old Mill", text(detail, R.id.title));
		// GregorianCalendar counts months from zero, so the month argument 4 above shows as 5
		// here.
		assertEquals("Date: 5/3/2026", text(detail, R.id.date));
		assertEquals("Location: Boysen", text(detail, R.id.location));
		// No fix has arrived yet, so the distance reads N/A; the stored difficulty 2 is expected
		// to read as Moderate.
		assertEquals("Distance: N/A", text(detail, R.id.distance));
		assertEquals("Difficulty: Moderate", text(detail, R.id.difficulty));
		assertEquals("Under the bridge", text(detail, R.id.description));

		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(43.0);
		fix.setLongitude(-107.2);
		// The fix is 0.1 degree of latitude south of the geocache at the same longitude, roughly
		// 11 km away.
		locations.simulateLocation(fix);
		// Idling the main looper delivers the simulated fix to the screen before the distance text
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		float[] meters = new float[1];
		// The expected text is computed with the same distance function and mile formatting, so
		// the test checks the wiring rather than a fixed number.
		Location.distanceBetween(43.0, -107.2, 43.1, -107.2, meters);
		assertEquals("Distance: " + TrackManager.toMilesString(meters[0]), text(detail, R.id.distance));
	}

	@Test
	public void mapButtonOpensGpsMapWithBothCoordinatesAndEditOpensTheEditScreen() {
		Activity detail = Robolectric.buildActivity(CustomGeocacheDetailActivity.class,
				new Intent().putExtra("GeocacheId", custom.getId())).setup().get();

		detail.findViewById(R.id.map_button).performClick();
		Intent map = shadowOf(detail).getNextStartedActivity();
		assertEquals(PbnGoogleMapActivity.class.getName(), map.getComponent().getClassName());
		// The map intent carries the id under CustomGeocacheId, not under the GeocacheId key that
		// the detail screen itself is launched with.
		assertEquals(custom.getId(), map.getStringExtra("CustomGeocacheId"));
		assertEquals(43.1, map.getDoubleExtra("UserGeocacheLatitude", 0), 1e-9);
		assertEquals(-107.2, map.getDoubleExtra("UserGeocacheLongitude", 0), 1e-9);

		detail.findViewById(R.id.cus_edit_button).performClick();
		// getNextStartedActivity takes intents in the order they were started, so this is the edit
		// intent; the map one was taken above.
		Intent edit = shadowOf(detail).getNextStartedActivity();
		assertEquals(CustomGeocacheActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals(custom.getId(), edit.getStringExtra("GeocacheId"));
	}

	@Test
	public void loginReturningOkFinishesTheMenuWithThatResult() {
		// The ChallengeStarted extra given to the menu must be passed on to the login screen it
		// launches.
		GeocacheLoginMenuActivity menu = Robolectric.buildActivity(GeocacheLoginMenuActivity.class,
				new Intent().putExtra("ChallengeStarted", true)).setup().get();

		menu.findViewById(R.id.prx_login).performClick();
		ShadowActivity.IntentForResult login = shadowOf(menu).getNextStartedActivityForResult();
		assertEquals(GeocacheLoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// The menu starts the login for a result with OCN_LOGIN_REQUEST; receiveResult below
		// replays results for that same request.
		assertEquals(GeocacheLoginMenuActivity.OCN_LOGIN_REQUEST, login.requestCode);
		assertTrue(login.intent.getBooleanExtra("ChallengeStarted", false));

		// A cancelled login leaves the menu open.
		shadowOf(menu).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertFalse(menu.isFinishing());

		Intent data = new Intent().putExtra("UserName", "ann");
		shadowOf(menu).receiveResult(login.intent, Activity.RESULT_OK, data);
		assertTrue(menu.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
		// assertSame shows that the login's result intent object itself is handed back as the
		// menu's result.
		assertSame(data, shadowOf(menu).getResultIntent());
	}

	@Test
	public void menuOpensRegisterAndInfoScreensUsesBundledFacebookIdAndBackLogsOut() {
		// Logging in before setup makes the menu start the location-update service, which the
		// destroy at the end must stop.
		OAuthSession.getInstance().login("ann");
		ActivityController<GeocacheLoginMenuActivity> controller = Robolectric.buildActivity(GeocacheLoginMenuActivity.class).setup();
		GeocacheLoginMenuActivity menu = controller.get();

		menu.findViewById(R.id.prx_register).performClick();
		assertEquals(UserRegistrationActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.prx_why_register_text).performClick();
		assertEquals(GeocacheInfoPageActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		// getAppId gives the fb_app_id string resource.
		assertEquals(menu.getString(R.string.fb_app_id), menu.getAppId());

		// Pressing Back clears the OAuthSession login; the service stop is then read from the
		// application after the activity is destroyed.
		menu.onBackPressed();
		assertFalse(OAuthSession.getInstance().isLoggedIn());
		controller.pause().stop().destroy();
		assertEquals(LocationUpdateService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void bindStartsLocationUpdatesForALoggedInUserAndTheLastUnbindStopsThem() {
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// This menu is set up while no one is logged in, so it starts no service. It is never
		// destroyed, yet the second menu's destroy below still stops the service, so this menu
		// holds no binding.
		Robolectric.buildActivity(GeocacheLoginMenuActivity.class).setup();
		assertNull(app.getNextStartedService());

		OAuthSession.getInstance().login("ann");
		ActivityController<GeocacheLoginMenuActivity> first = Robolectric.buildActivity(GeocacheLoginMenuActivity.class).setup();
		assertEquals(LocationUpdateService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		// A second logged-in menu binds too; the service is stopped only when the last of the two
		// is destroyed.
		ActivityController<GeocacheLoginMenuActivity> second = Robolectric.buildActivity(GeocacheLoginMenuActivity.class).setup();

		first.pause().stop().destroy();
		// One menu is still bound, so the first destroy must not stop the service.
		assertNull(app.getNextStoppedService());
		second.pause().stop().destroy();
		assertEquals(LocationUpdateService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

		// The service itself keeps the app's location manager receiving updates while it runs.
		ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// The service is built directly here, outside the bind path, to check what its create and
		// destroy do to the GPS listeners.
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ServiceController<LocationUpdateService> service = Robolectric.buildService(LocationUpdateService.class).create();
		// Creating the service registers exactly one GPS listener; a second registration would
		// fail this count.
		assertEquals(1, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
		service.destroy();
		// Destroying the service removes that listener, so no updates outlive it.
		assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).isEmpty());
	}

	private static String text(Activity activity, int id) {
		// Casts to TextView, so an id naming another kind of view throws ClassCastException, and
		// an id missing from the layout throws NullPointerException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
