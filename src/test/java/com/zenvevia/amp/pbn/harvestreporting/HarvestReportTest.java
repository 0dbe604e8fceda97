/*
 * Reports harvests for a hunter who already has a stored Conservation ID. Before each test, setUp
 * stores a fresh ID in the shared preferences and brings the network online. Each test then drives
 * the launcher, the hub, the report forms and the records screen, and checks the JSON the stub
 * server logged under /harvest/<cid>/report. The server log, StubServer.unavailable and the
 * preferences all outlive single tests, so the fresh cid keeps every count specific to the test
 * that made it. setOnline swaps the shadow network between a connected Wi-Fi entry and no network
 * at all, which is how pending uploads are brought about.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import static com.zenvevia.amp.pbn.harvestreporting.HarvestAccountTest.idle;
import static com.zenvevia.amp.pbn.harvestreporting.HarvestAccountTest.latestAlert;
import static com.zenvevia.amp.pbn.harvestreporting.HarvestAccountTest.start;
import static com.zenvevia.amp.pbn.harvestreporting.HarvestAccountTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.pbn.lib.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.StubServer;

/**
 * Harvest reporting for a hunter with a stored Conservation ID, against the stub server. Its data
 * files (stubs/data/harvest-*) keep deer in season and turkey out of it; county 3 is Barbour,
 * landowner 3 the WMA type with locations, whose Barbour locations are 1 = 41 and 2 = 42.
 */
@RunWith(RobolectricTestRunner.class)
public class HarvestReportTest {

	/**
	 * Serves both as the stored ID and as the filter on the server log, so the counts here see
	 * only this test's reports.
	 */
	private String cid;
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
		// Reset every time, since a test that fails while the flag is on would otherwise leave it
		// on.
		StubServer.unavailable = false;
		cid = "AL" + System.nanoTime(); // a fresh hunter, so the server holds no reports for it
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("HarvestReportPreferences", Context.MODE_PRIVATE);
		// commit writes at once, so the screens opened next already see this hunter.
		prefs.edit().putString("ConservationID", cid).putString("name", "J. Walker").putString("email", "walker@example.com").commit();
		setOnline(true);
	}

	@Test
	public void inSeasonDeerReportReachesConfirmationWithTheServersCodeAndIsInTheRecords() {
		HarvestReport hub = openHub();
		hub.findViewById(R.id.deer).performClick();
		ReportDeerHarvestActivity deer = start(hub, ReportDeerHarvestActivity.class);
		fillDeer(deer, 1, "4");
		// Choosing landowner 3 makes the harvest location list show.
		assertEquals(View.VISIBLE, deer.findViewById(R.id.harvest_locations_layout).getVisibility());
		// Read before submitting, because the confirmation must repeat this date.
		String date = text(deer, R.id.deer_harvest_date);
		deer.findViewById(R.id.submit_button).performClick();

		// The report is posted before the confirmation screen starts, so the log can be read once
		// the next activity appears.
		waitFor(() -> shadowOf(deer).peekNextStartedActivity() != null);
		String body = reports().get(0).body;
		// The points text "4" is sent as the number 4, and location 1 is sent as ID 41.
		assertTrue(body, body.contains("\"county\":\"Barbour\"") && body.contains("\"landowner\":3")
				&& body.contains("\"harvestLocationID\":41") && body.contains("\"numberOfPointsRight\":4"));
		DataConfirmationActivity confirmation = start(deer, DataConfirmationActivity.class);
		// The code is D, then the ID, then a three-digit count, which is -001 for this fresh
		// hunter's first report.
		String code = "D" + cid + "-001";
		assertEquals("Your Harvest Confirmation code is " + code + " harvested on " + date, text(confirmation, R.id.confirmation));

		confirmation.findViewById(R.id.record).performClick();
		RecordActivity records = start(confirmation, RecordActivity.class);
		waitFor(() -> records.findViewById(R.id.reports_layout).getVisibility() == View.VISIBLE);
		// Once its fetch finishes, the records screen lists the same code among the antlered deer.
		assertTrue(lines(records, R.id.antlered_list).contains("Confirmation Code: " + code));
	}

	@Test
	public void closedSeasonShowsTheAlertAndOpensNoForm() {
		HarvestReport hub = openHub();
		hub.findViewById(R.id.turkey).performClick();
		// The alert goes on to give an opening date that the stub data decides, so only its start
		// is compared.
		assertTrue(latestAlert(), latestAlert().startsWith("Turkey Season is currently closed. The season opens "));
		assertNull(shadowOf(hub).getNextStartedActivity());
	}

	@Test
	public void deerFormErrorsPostNothing() {
		HarvestReport hub = openHub();
		hub.findViewById(R.id.deer).performClick();
		ReportDeerHarvestActivity deer = start(hub, ReportDeerHarvestActivity.class);
		// The landowner is set but the county stays at position 0, so the county check fails
		// first.
		select(deer, R.id.landowner_spinner, 1);
		deer.findViewById(R.id.radioButton_antlered).performClick();
		((EditText) deer.findViewById(R.id.right_points)).setText("4");
		deer.findViewById(R.id.submit_button).performClick();
		assertEquals("Please pick a valid county.", latestAlert());

		select(deer, R.id.county_spinner, 1);
		((EditText) deer.findViewById(R.id.right_points)).setText("");
		deer.findViewById(R.id.submit_button).performClick();
		assertEquals("Antlered deer need at least one point on either side.", latestAlert());
		idle();
		// Neither refused submit sent a report, so the log for this cid is still empty.
		assertTrue(reports().isEmpty());
		assertNull(shadowOf(deer).getNextStartedActivity());
	}

	@Test
	public void offlineReportStaysPendingUntilTheHubUploadsItOnline() {
		HarvestReport hub = openHub(); // online, so the reference data is loaded
		hub.findViewById(R.id.deer).performClick();
		ReportDeerHarvestActivity deer = start(hub, ReportDeerHarvestActivity.class);
		fillDeer(deer, 2, "5");
		// The network goes off only after the form is filled, so the reference data and spinners
		// are already loaded.
		setOnline(false);
		deer.findViewById(R.id.submit_button).performClick();
		// No wait is needed here: offline, the confirmation starts straight away.
		DataConfirmationActivity confirmation = start(deer, DataConfirmationActivity.class);
		assertEquals("Your Harvest Record has been recorded and will remain pending until a connection is reestablished.",
				text(confirmation, R.id.confirmation));
		// The deerpending flag marks a deer report that is still waiting in the local database.
		assertTrue(prefs.getBoolean("deerpending", false));

		Robolectric.buildActivity(HarvestReport.class).setup(); // offline: only counted
		assertTrue(latestAlert().startsWith("You have 1 of pending harvest records."));
		RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
		// Row 1 of the pending list is the deer report, ending in two spaces and (Pending)*.
		assertTrue(lines(records, R.id.pending_list).get(1).endsWith("  (Pending)*"));

		setOnline(true);
		// A hub built while online uploads the pending reports in the background, so the test
		// polls until the deer table is empty.
		Robolectric.buildActivity(HarvestReport.class).setup();
		waitFor(() -> new HarvestReportingDBHelper(hub).readDeerTable().isEmpty());
		// Exactly one post arrived, from the upload, since the offline submit sent nothing.
		assertEquals(1, reports().size());
		// Location 2 goes up as ID 42, so the stored record kept its harvest location.
		assertTrue(reports().get(0).body.contains("\"harvestLocationID\":42"));
		assertFalse(prefs.getBoolean("deerpending", false));
	}

	@Test
	public void serverErrorsKeepReportsPendingUntilAnUploadSucceeds() {
		HarvestReport hub = openHub();
		hub.findViewById(R.id.deer).performClick();
		ReportDeerHarvestActivity deer = start(hub, ReportDeerHarvestActivity.class);
		fillDeer(deer, 2, "5");
		// The turkey form is built directly, after the hub has loaded the reference data.
		ReportTurkeyHarvestActivity turkey = Robolectric.buildActivity(ReportTurkeyHarvestActivity.class).setup().get();
		selectLocation(turkey, 1);
		turkey.findViewById(R.id.radioButton_jake).performClick();
		StubServer.unavailable = true;
		deer.findViewById(R.id.submit_button).performClick();
		turkey.findViewById(R.id.submit_button).performClick();
		// Each form is checked in turn, and start consumes that form's intent.
		for (Activity form : new Activity[] {deer, turkey}) {
			waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
			assertTrue(text(start(form, DataConfirmationActivity.class), R.id.confirmation).contains("will remain pending"));
		}

		Robolectric.buildActivity(HarvestReport.class).setup(); // the uploads fail as well
		// After the failed uploads both pending flags are true.
		waitFor(() -> prefs.getBoolean("deerpending", false) && prefs.getBoolean("turkeypending", false));
		StubServer.unavailable = false;
		Robolectric.buildActivity(HarvestReport.class).setup();
		HarvestReportingDBHelper db = new HarvestReportingDBHelper(hub);
		waitFor(() -> db.readDeerTable().isEmpty() && db.readTurkeyTable().isEmpty());
		assertEquals(6, reports().size()); // two submissions and two uploads refused, then two uploads
	}

	@Test
	public void anUploadRemovesOnlyTheRecordItPosted() {
		HarvestReportingDBHelper db = new HarvestReportingDBHelper(RuntimeEnvironment.getApplication());
		// The two deer records differ only in submission time, so it can be told which one gets
		// removed.
		for (String time : new String[] {"2026-11-20T07:00:00.000", "2026-11-21T07:00:00.000"}) {
			HarvestReportingDBHelper.HarvestReport report = new HarvestReportingDBHelper.HarvestReport();
			report.harvestDate = "11/20/2026";
			report.submissionDateTime = time;
			db.writeDeerColumn(report);
		}
		String url = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + cid + "/report";
		String json = new Gson().toJson(db.readDeerTable().get(0));
		// Calls the cache's send directly with the JSON, the URL and an empty third value,
		// bypassing the screens.
		new HarvestReportCache(RuntimeEnvironment.getApplication()).sendReportHTTPData(new HarvestReportCache.TaskParams(json, url, ""));
		assertEquals(1, reports().size());
		// The row left is the 11-21 record, so the upload removed the record it posted, not a
		// record chosen by position and not every row.
		assertEquals("2026-11-21T07:00:00.000", db.readDeerTable().get(0).submissionDateTime);
	}

	@Test
	public void pendingTurkeyReportIsUploadedWithItsHarvestLocation() {
		// Today in MM/dd/yyyy. noSeasons is opened before openHub, so this test has no season data
		// stored yet.
		String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
		ReportTurkeyHarvestActivity noSeasons = Robolectric.buildActivity(ReportTurkeyHarvestActivity.class).setup().get();
		assertEquals(today, text(noSeasons, R.id.turkey_harvest_date));
		openHub();
		ReportTurkeyHarvestActivity turkey = Robolectric.buildActivity(ReportTurkeyHarvestActivity.class).setup().get();
		selectLocation(turkey, 1);
		turkey.findViewById(R.id.radioButton_jake).performClick();
		setOnline(false);
		turkey.findViewById(R.id.submit_button).performClick();
		assertTrue(prefs.getBoolean("turkeypending", false));

		setOnline(true);
		// The upload is started directly for this cid instead of through a new hub.
		new HarvestReportCache(turkey).checkForPending(cid, 1);
		waitFor(() -> new HarvestReportingDBHelper(turkey).readTurkeyTable().isEmpty());
		String body = reports().get(0).body;
		// The body must carry the age chosen by radio button as JAKE and location 1 as ID 41.
		assertTrue(body, body.contains("\"age\":\"JAKE\"") && body.contains("\"harvestLocationID\":41"));
	}

	@Test
	public void recordsAreListedCachedForOfflineAndEmailedOnRequest() {
		String url = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + cid + "/report";
		// reports this hunter made earlier, as the server holds them
		new HttpAmpService(url).getJsonForPost("{\"game\":\"DEER\",\"harvestDate\":\"11/20/2026\",\"numberOfPointsLeft\":3,\"numberOfPointsRight\":4}");
		new HttpAmpService(url).getJsonForPost("{\"game\":\"DEER\",\"harvestDate\":\"11/21/2026\",\"numberOfPointsLeft\":0,\"numberOfPointsRight\":0}");
		new HttpAmpService(url).getJsonForPost("{\"game\":\"TURKEY\",\"harvestDate\":\"04/02/2026\"}");

		RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().get();
		waitFor(() -> records.findViewById(R.id.reports_layout).getVisibility() == View.VISIBLE);
		assertRecordsListed(records);

		records.findViewById(R.id.email_button).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// The email request body holds only the address stored in setUp.
		assertEquals("{\"email\":\"walker@example.com\"}", StubServer.requests("/harvest/" + cid + "/email").get(0).body);
		assertEquals("A copy of these records has been emailed to walker@example.com", latestAlert());

		StubServer.unavailable = true; // a refused request keeps the records from the last fetch
		RecordActivity cached = Robolectric.buildActivity(RecordActivity.class).setup().get();
		waitFor(() -> cached.findViewById(R.id.reports_layout).getVisibility() == View.VISIBLE);
		assertRecordsListed(cached);
		// Emailing needs the server, so it fails even though the records show from the earlier
		// fetch.
		cached.findViewById(R.id.email_button).performClick();
		waitFor(() -> latestAlert().equals("These records could not be emailed. Please try again later."));
		StubServer.unavailable = false;

		setOnline(false);
		// Offline, the list appears without any wait, from what the earlier fetch left stored.
		assertRecordsListed(Robolectric.buildActivity(RecordActivity.class).setup().get());
	}

	private void assertRecordsListed(RecordActivity records) {
		assertEquals(cid, text(records, R.id.conservation_id));
		// Deer are split by points: 4 and 3 list as an antlered buck, while 0 and 0 list as
		// unantlered.
		assertEquals("[Antlered Buck, Date of Harvest: 11/20/2026, Points: Right - 4 Left - 3, Confirmation Code: D" + cid + "-001]",
				lines(records, R.id.antlered_list).toString());
		assertEquals("[Harvest Date: 11/21/2026, Confirmation Code: D" + cid + "-002]", lines(records, R.id.unantlered_list).toString());
		assertEquals("[Harvest Date: 04/02/2026, Confirmation Code: T" + cid + "-003]", lines(records, R.id.turkey_list).toString());
		// The pending list is hidden when nothing is waiting to upload.
		assertEquals(View.GONE, records.findViewById(R.id.pending_list).getVisibility());
	}

	/** The launcher with a stored Conservation ID refreshes the reference data when online and opens the hub. */
	private HarvestReport openHub() {
		ReportHarvestingActivity launcher = Robolectric.buildActivity(ReportHarvestingActivity.class).setup().get();
		// The SpurLengthsDownloaded flag marks that the reference data has been stored.
		waitFor(() -> prefs.getBoolean("SpurLengthsDownloaded", false));
		// With an ID stored, the launcher finishes itself and hands over to the hub, which start
		// then builds.
		assertTrue(launcher.isFinishing());
		return start(launcher, HarvestReport.class);
	}

	/**
	 * Fills in an antlered deer with the same point count on both sides, at county 3 and landowner
	 * 3.
	 */
	private static void fillDeer(Activity deer, int location, String points) {
		selectLocation(deer, location);
		deer.findViewById(R.id.radioButton_antlered).performClick();
		((EditText) deer.findViewById(R.id.right_points)).setText(points);
		((EditText) deer.findViewById(R.id.left_points)).setText(points);
	}

	/**
	 * County and landowner are chosen first, each followed by an idle, because the harvest
	 * location list depends on both.
	 */
	private static void selectLocation(Activity form, int location) {
		select(form, R.id.county_spinner, 3);
		select(form, R.id.landowner_spinner, 3);
		select(form, R.id.harvest_location_spinner, location);
	}

	private static void select(Activity form, int spinnerId, int position) {
		((Spinner) form.findViewById(spinnerId)).setSelection(position);
		idle();
	}

	private List<StubServer.Request> reports() {
		// Counts only this test's reports, since the path contains the fresh cid.
		return StubServer.requests("/harvest/" + cid + "/report");
	}

	private static void setOnline(boolean online) {
		// Online means a connected Wi-Fi entry, and offline means no active network at all, unlike
		// the disconnected entry that AppStartTest uses.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Collects the child texts in display order; every child must be a TextView, or the cast
	 * fails.
	 */
	private static List<String> lines(Activity activity, int listId) {
		LinearLayout list = (LinearLayout) activity.findViewById(listId);
		List<String> lines = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
			lines.add(((TextView) list.getChildAt(i)).getText().toString());
		return lines;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
