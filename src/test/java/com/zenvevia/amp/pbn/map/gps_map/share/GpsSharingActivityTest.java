/*
 * Runs the sharing screen's Share button end to end against StubServer. Helpers store a waypoint
 * or track in the user database, switch e-mail sharing on with a contact and a display name, and
 * launch the screen with the row id. share() types the comment, taps Share and waits for the
 * background task and the main looper. Only then does a test read what the server recorded, the
 * dialogs shown, the latest toast and whether the screen is finishing. The server's request log is
 * static, so it is cleared before each test; ShareSettingsActivityTest reuses intent() and
 * storeWaypoint().
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

/**
 * Share on the sharing screen: the item goes by e-mail through the data service of the stub
 * server (which checks stubs/data/share-email-fields.txt and answers "Success"); a Facebook post
 * goes to the Facebook stand-in, which answers not posted.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsSharingActivityTest {

	/**
	 * Starts the server once for the class. StubServer.start returns the running server when it is
	 * called again, so every test class that calls it shares one instance on the default port.
	 */
	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Before
	public void clearRequests() {
		// The request log lives on in a static list, so without this the single-e-mail counts
		// below would include requests from earlier tests.
		StubServer.clearRequests();
	}

	@Test
	public void sharingAStoredWaypointByEmailPostsItAndFinishes() throws Exception {
		emailOnWithContact("Pat", "ranger@example.com");
		GpsSharingActivity activity = start("Waypoint", storeWaypoint("Elk Camp", 43.25, -107.5));
		assertEquals("Elk Camp", ((TextView) activity.findViewById(R.id.sharing_title_text)).getText().toString());

		share(activity, "Meet here at dawn");

		// requests matches by path prefix, so this collects only the waypoint e-mails.
		List<StubServer.Request> sent = StubServer.requests("/EmailService.svc/sendemail/waypoint");
		assertEquals(1, sent.size());
		String body = sent.get(0).body;
		// The body is matched as text, so these checks depend on the JSON being written with no
		// spaces after colons.
		assertTrue(body, body.contains("\"Name\":\"Elk Camp\"") && body.contains("\"Notes\":\"Meet here at dawn\""));
		assertTrue(body, body.contains("\"ToEmailList\":[\"ranger@example.com\"]") && body.contains("\"DisplayName\":\"Pat\""));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sharingAStoredTrackByEmailAndFacebookSendsItsMapLinkAndTellsTheFailedPost() throws Exception {
		emailOnWithContact("Pat", "ranger@example.com");
		// Facebook sharing is switched on only through this preference; the e-mail contact comes
		// from emailOnWithContact.
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePrefs", Context.MODE_PRIVATE).edit().putBoolean("facebookShare", true).commit();
		// The returned row id is both the TrackId given to each point and the id the screen is
		// launched with.
		int track = (int) insert("Tracks", "Name", "Ridge Loop");
		for (double[] p : new double[][] { { 41.0, -105.0 }, { 42.0, -106.0 } }) {
			ContentValues point = new ContentValues();
			point.put("TrackId", track);
			point.put("Latitude", p[0]);
			point.put("Longitude", p[1]);
			PbnDatabaseManager.getPbnUserDatabase().insert("TrackPoints", point);
		}
		GpsSharingActivity activity = start("Track", track);

		// The comments are empty, so the Notes expected below are built from the track name and
		// its map link.
		share(activity, "");

		// the link service is asked for the midpoint at zoom 8 (a span of 1 degree)
		List<StubServer.Request> sent = StubServer.requests("/EmailService.svc/sendemail/track");
		assertEquals(1, sent.size());
		String body = sent.get(0).body;
		// A backslash appears before each slash of the link because the JSON encoding escapes
		// them. The centre 41.5,-105.5 is the average of the two points: (41+42)/2 and
		// (-105-106)/2.
		assertTrue(body, body.contains("\"Notes\":\"Check out my Track Ridge Loop: http:\\/\\/127.0.0.1:18089\\/map\\/@41.5,-105.5,8z\""));
		// the Facebook stand-in posts nothing: its error alert shows, then the screen closes
		assertTrue(shownDialogTitled(activity.getString(R.string.fb_post_error_title)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void anUnnamedTrackOrWaypointIsTitledFromTheIntent() {
		// Inserting a null Name stores an unnamed track, so the title falls back to the titleText
		// extra.
		Intent track = intent("Track", (int) insert("Tracks", "Name", null)).putExtra("titleText", "Ridge Loop");
		GpsSharingActivity activity = Robolectric.buildActivity(GpsSharingActivity.class, track).setup().get();
		assertEquals("Ridge Loop", ((TextView) activity.findViewById(R.id.sharing_title_text)).getText().toString());
		Intent waypoint = intent("Waypoint", storeWaypoint(null, 43.25, -107.5)).putExtra("titleText", "Elk Camp");
		activity = Robolectric.buildActivity(GpsSharingActivity.class, waypoint).setup().get();
		assertEquals("Elk Camp", ((TextView) activity.findViewById(R.id.sharing_title_text)).getText().toString());
	}

	@Test
	public void withoutADisplayNameTheAlertShowsAndNothingIsSent() throws Exception {
		// An empty display name must stop the share before any request is made.
		emailOnWithContact("", "ranger@example.com");
		GpsSharingActivity activity = start("Waypoint", storeWaypoint("Elk Camp", 43.25, -107.5));

		share(activity, "Meet here at dawn");

		assertTrue(shownDialogTitled(activity.getString(R.string.share_no_display_name_title)));
		// This prefix covers every e-mail kind, so no e-mail of any kind went out.
		assertEquals(0, StubServer.requests("/EmailService.svc/").size());
		assertFalse(activity.isFinishing());
		// Any progress dialog shown for the share must have been dismissed by the time the alert
		// appears.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse("a progress dialog is left up", dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void withNoChannelOnTheToastShowsAndNothingIsSent() throws Exception {
		// No channel is switched on: this test sets no SharePrefs switch and saves no contact.
		GpsSharingActivity activity = start("Waypoint", storeWaypoint("Elk Camp", 43.25, -107.5));

		share(activity, "Meet here at dawn");

		assertEquals("You must enable sharing by either Email, Facebook, or Twitter", ShadowToast.getTextOfLatestToast());
		// The prefix "/" matches every path, so the server saw no request at all.
		assertEquals(0, StubServer.requests("/").size());
	}

	/**
	 * Sets the three things e-mail sharing reads: the display name, a saved contact and the
	 * emailShare switch in SharePrefs.
	 */
	static void emailOnWithContact(String displayName, String address) {
		ShareEmailService.setDisplayName(RuntimeEnvironment.getApplication(), displayName);
		ShareEmailService.addSavedEmail(new ShareEmailService.ShareEmail(address, false, true));
		RuntimeEnvironment.getApplication().getSharedPreferences("SharePrefs", Context.MODE_PRIVATE).edit().putBoolean("emailShare", true).commit();
	}

	/**
	 * Returns the new row id narrowed to int, which is what the intent's GeocacheId2 extra takes.
	 */
	static int storeWaypoint(String name, double lat, double lon) {
		ContentValues values = new ContentValues();
		values.put("Name", name);
		values.put("Latitude", lat);
		values.put("Longitude", lon);
		return (int) PbnDatabaseManager.getPbnUserDatabase().insert("Waypoints", values);
	}

	/**
	 * A null value inserts a row with that column left NULL.
	 */
	private static long insert(String table, String column, String value) {
		ContentValues values = new ContentValues();
		values.put(column, value);
		return PbnDatabaseManager.getPbnUserDatabase().insert(table, values);
	}

	/**
	 * The row id goes in GeocacheId2 for both tracks and waypoints; Type tells which of the two it
	 * is.
	 */
	static Intent intent(String type, int id) {
		return new Intent(RuntimeEnvironment.getApplication(), GpsSharingActivity.class)
				.putExtra("Type", type).putExtra("GeocacheId2", id).putExtra("mapId", 3);
	}

	private static GpsSharingActivity start(String type, int id) {
		return Robolectric.buildActivity(GpsSharingActivity.class, intent(type, id)).setup().get();
	}

	/**
	 * Taps Share and waits for the share task (AsyncTasks run one after another) and what it posts.
	 */
	private static void share(GpsSharingActivity activity, String comments) throws InterruptedException {
		((EditText) activity.findViewById(R.id.comments_text)).setText(comments);
		activity.findViewById(R.id.share_button).performClick();
		// SERIAL_EXECUTOR runs tasks one at a time in the order they were submitted, so this
		// countDown runs only after the share task queued by the click has finished. The 20-second
		// wait fails the test if a request hangs.
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		// Idling the main looper then runs what the task posted back, such as its dialogs and
		// finish().
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Looks only at AlertDialogs among all the dialogs shown in the test. It compares the title
	 * through String.valueOf, because getTitle gives a CharSequence that may be null.
	 */
	private static boolean shownDialogTitled(String title) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
				return true;
			}
		}
		return false;
	}
}
