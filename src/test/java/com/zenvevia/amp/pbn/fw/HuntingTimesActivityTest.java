/*
 * Drives HuntingTimesActivity the way a user would. The helpers build the screen and wait for both
 * feeds to finish on background threads, then set spinners and pick dates through the real
 * DatePickerDialog, draining the main looper after each step so the listeners have run before any
 * text is read. Each expected label is worked out by hand from the stub files with the formula in
 * the class comment. The last test calls the times parser directly on small inline documents.
 */
package com.zenvevia.amp.pbn.fw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util.HuntingtimesSaxXmlParser;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import stubs.StubServer;

/**
 * The hunting times screen against the stub server's feeds (stubs/data/hunting-*). The expected
 * times are the table's sunrise/sunset (hunting-sun.txt, standard time) + the zone's offset
 * (hunting-locations.txt) + 60 minutes inside DST (hunting-dst.txt) + the species' minutes
 * (hunting-animals.txt). The default species is position 1, "Deer - Archery" (-30 / +20). The
 * server serves the files' dates in the current year.
 */
@RunWith(RobolectricTestRunner.class)
public class HuntingTimesActivityTest {

	/**
	 * Read once, when the class loads, and used both in every picked date and in the expected
	 * button text.
	 */
	private static final int YEAR = java.time.Year.now().getValue();

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Test
	public void fixedLocationGivesTimesInSeasonAndNotInSeasonOnOffOrOutsideDates() {
		HuntingTimesActivity activity = startLoaded();

		select(activity, R.id.spnLocation, 7); // "zone A south": offset 2, south table
		pickDate(activity, YEAR, 11, 5);
		// south 11-05 (no DST): 06:27 + 2 - 30 = 05:59; 16:37 + 2 + 20 = 16:59
		assertTimes(activity, "5:59 AM", "4:59 PM");
		// The button shows the picked date as MMM dd, yyyy, keeping the day's leading zero.
		assertEquals("Nov 05, " + YEAR, text(activity, R.id.btnSetDate));

		// the picker opens on the shown date (DatePicker months count from 0)
		activity.findViewById(R.id.btnSetDate).performClick();
		idle();
		DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
		// The three parts are packed into one number so a single assert reports them all: for 5
		// November the month is 10, giving YEAR * 10000 + 1005.
		assertEquals(YEAR * 10000 + 10 * 100 + 5, picker.getYear() * 10000 + picker.getMonth() * 100 + picker.getDayOfMonth());
		// Dismissed unchanged so that the next pickDate opens a fresh dialog and getLatestDialog
		// finds that one.
		ShadowDialog.getLatestDialog().dismiss();

		pickDate(activity, YEAR, 9, 5); // before the archery season (from 09-12)
		assertTimes(activity, "Not in season", "Not in season");

		select(activity, R.id.spnAnimal, 3); // "Turkey - Fall" -20 / 0, off 11-21 and 22
		pickDate(activity, YEAR, 10, 20);
		// south 10-20 (DST): 06:06 + 2 + 60 - 20 = 06:48; 16:59 + 2 + 60 + 0 = 18:01
		assertTimes(activity, "6:48 AM", "6:01 PM");
		// An off date overrides the season: 10-20 gives times, but 11-21 gives none.
		pickDate(activity, YEAR, 11, 21);
		assertTimes(activity, "Not in season", "Not in season");
	}

	@Test
	public void deviceLocationAtCurrentLocationGivesTimes() {
		// Granted before startLoaded, so the permission is already held when the screen first
		// selects device location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		HuntingTimesActivity activity = startLoaded(); // location position 0 asks for GPS updates
		pickDate(activity, YEAR, 11, 10);
		// Before any fix arrives there is no zone and no table row, so both labels read
		// Unavailable rather than a time or Not in season.
		assertTimes(activity, "Unavailable", "Unavailable");

		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(45.8); // north
		fix.setLongitude(-90.3); // zone D: "zone D north", offset 14
		fix.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix to the listeners registered with the shadow
		// LocationManager, and idle then lets the screen redo its lookup and labels.
		shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		idle();
		// north 11-10 (no DST): 06:39 + 14 - 30 = 06:23; 16:25 + 14 + 20 = 16:59
		assertTimes(activity, "6:23 AM", "4:59 PM");
		// The info line names the table and the raw coordinates, but only its start is compared.
		assertTrue(text(activity, R.id.tvLocationInfo).startsWith("Location :north (45.8, -90.3)"));
	}

	@Test
	public void deviceLocationRequestEndsOnStopOrFixedEntryAndStartsAgainOnReturn() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// The controller is kept so the lifecycle steps can be driven one at a time after setup.
		ActivityController<HuntingTimesActivity> screen = Robolectric.buildActivity(HuntingTimesActivity.class);
		HuntingTimesActivity activity = startLoaded(screen); // position 0 asks for GPS updates
		ShadowLocationManager gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
		screen.pause().stop();
		// Once the screen has stopped, no GPS request may remain registered.
		assertEquals(0, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size());
		screen.restart().resume();
		// Coming back with position 0 still chosen registers exactly one request, not a second one
		// on top of an old one.
		assertEquals(1, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size());
		select(activity, R.id.spnLocation, 7); // a fixed entry: no device fix may replace it
		assertEquals(0, gps.getLocationRequests(LocationManager.GPS_PROVIDER).size());
	}

	@Test
	public void dateWithoutTableRowShowsNoTimesOfTheDateBefore() {
		HuntingTimesActivity activity = startLoaded();
		select(activity, R.id.spnLocation, 7);
		pickDate(activity, YEAR, 11, 5);
		select(activity, R.id.spnLocation, 0); // device location without a fix: no table row read
		pickDate(activity, YEAR, 11, 10);
		// If the earlier row had carried over, zone A's 11-05 times (5:59 AM and 4:59 PM) would
		// show here instead.
		assertTimes(activity, "Unavailable", "Unavailable");
	}

	@Test
	public void unreadableListFeedLeavesTheSpinnersEmpty() throws Exception {
		System.setProperty("stubs.data", "no-such-folder"); // the server answers the feeds with 500
		try {
			HuntingTimesActivity activity = Robolectric.buildActivity(HuntingTimesActivity.class).setup().get();
			CountDownLatch feedsDone = new CountDownLatch(1);
			AsyncTask.SERIAL_EXECUTOR.execute(feedsDone::countDown); // runs after both feed tasks
			// The latch caps the wait at 20 seconds. Task results are delivered on the main
			// thread, which idle then drains before the adapter is read.
			assertTrue(feedsDone.await(20, TimeUnit.SECONDS));
			idle();
			// A null adapter shows that the spinners were never filled after the failed feed.
			assertNull(((Spinner) activity.findViewById(R.id.spnLocation)).getAdapter());
		} finally {
			// Cleared in finally, so the tests that follow use the normal data folder even when an
			// assert fails.
			System.clearProperty("stubs.data");
		}
	}

	@Test
	public void timesFeedWithMissingAttributeOrBadDateOrTimeParsesToNothing() {
		// The complete item shows that the wrapper itself parses. Each other item breaks one rule:
		// a missing ss, a day February lacks, a date with no day, and an hour without its leading
		// zero. A failed parse must give null, not a partial list.
		assertNotNull(parseNorth("<item date=\"2026-10-20\" sr=\"06:16\" ss=\"17:09\"/>"));
		assertNull(parseNorth("<item date=\"2026-10-20\" sr=\"06:16\"/>"));
		assertNull(parseNorth("<item date=\"2026-02-30\" sr=\"06:16\" ss=\"17:09\"/>"));
		assertNull(parseNorth("<item date=\"2026-10\" sr=\"06:16\" ss=\"17:09\"/>"));
		assertNull(parseNorth("<item date=\"2026-10-20\" sr=\"6:16\" ss=\"17:09\"/>"));
	}

	/**
	 * Wraps one item in a region-north table and returns that table's list. The result is typed
	 * Object because only null or non-null is checked.
	 */
	private static Object parseNorth(String item) {
		String xml = "<resources><string-array name=\"region-north\">" + item + "</string-array></resources>";
		HuntingtimesSaxXmlParser parser = new HuntingtimesSaxXmlParser();
		parser.parse(new ByteArrayInputStream(xml.getBytes()));
		return parser.getHuntingTimesRegionNorthList();
	}

	private static HuntingTimesActivity startLoaded() {
		return startLoaded(Robolectric.buildActivity(HuntingTimesActivity.class));
	}

	private static HuntingTimesActivity startLoaded(ActivityController<HuntingTimesActivity> screen) {
		HuntingTimesActivity activity = screen.setup().get();
		// both feeds load on AsyncTask threads; the list task then fills the spinners, whose
		// selections fire the handlers
		waitFor(() -> ((Spinner) activity.findViewById(R.id.spnLocation)).getAdapter() != null);
		idle();
		return activity;
	}

	private static void select(HuntingTimesActivity activity, int spinnerId, int position) {
		((Spinner) activity.findViewById(spinnerId)).setSelection(position);
		// Idling lets any callbacks from the change run before the next step.
		idle();
	}

	// through the date button and its picker, months 1-based
	private static void pickDate(HuntingTimesActivity activity, int year, int month, int day) {
		activity.findViewById(R.id.btnSetDate).performClick();
		idle();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// month - 1 turns November's 11 into 10.
		dialog.updateDate(year, month - 1, day);
		// The positive button runs the dialog's date-set callback, which is how the screen learns
		// the date; updateDate alone changes only the picker.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static void assertTimes(HuntingTimesActivity activity, String start, String end) {
		assertEquals("Hunting Start : " + start, text(activity, R.id.tvHuntingStart));
		assertEquals("Hunting End : " + end, text(activity, R.id.tvHuntingEnd));
	}

	private static String text(HuntingTimesActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void idle() {
		// Advances the main looper's clock by 100 ms and runs whatever falls due, so delayed posts
		// inside that window run too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	private static void waitFor(BooleanSupplier done) {
		// Polls for up to 20 seconds, idling the main looper and sleeping 20 ms each round so
		// background threads can progress and post their results.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			// Fails with timed out once the deadline passes, rather than hanging.
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as a test failure and keeps the cause.
				throw new AssertionError(e);
			}
		}
	}
}
