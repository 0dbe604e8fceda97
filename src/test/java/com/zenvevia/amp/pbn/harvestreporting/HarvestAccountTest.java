/*
 * Takes a new hunter from the launcher form, through the create-account post, to the verification
 * screen, checking at each step what the stub server received. The package-visible helpers start,
 * latestAlert, text, idle and waitFor are also imported by HarvestReportTest. start follows the
 * intent an activity fired and builds the target screen from it, which is how each screen hands
 * over to the next in these tests. The static StubServer.unavailable flag and the
 * HarvestReportPreferences file are state shared with other tests, so the flag is switched back
 * off after use.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvevia.amp.pbn.harvestreporting.verification.UserVerificationActivity;
import com.zenvevia.amp.pbn.lib.R;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.StubServer;

/**
 * The launcher's "Create Account" form, registration at the ocn host and the verification of
 * the hunter against the stub server's roster (stubs/data/harvest-hunters.csv).
 */
@RunWith(RobolectricTestRunner.class)
public class HarvestAccountTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Test
	public void formErrorsPostNothingThenValidFormRegistersAndVerifiesTheChosenHunter() {
		ReportHarvestingActivity form = Robolectric.buildActivity(ReportHarvestingActivity.class).setup().get();
		waitFor(() -> form.findViewById(R.id.submit_button) != null); // the ping answered
		SharedPreferences prefs = form.getSharedPreferences("HarvestReportPreferences", Context.MODE_PRIVATE);
		waitFor(() -> prefs.getBoolean("SpurLengthsDownloaded", false)); // reference data stored
		assertEquals(5, new HarvestReportingDBHelper(form).readBeardLengths().size()); // "Select" + 4

		form.findViewById(R.id.date_of_birth).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Month 0 is January, so this sets 15 January 1960, which the find request later carries
		// as 01/15/1960.
		picker.updateDate(1960, 0, 15);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// nanoTime gives each run an address the stub has not seen before.
		String email = "dawson" + System.nanoTime() + "@example.com";
		// The count is taken before submitting because the server's log keeps requests from other
		// tests, so the later check sees only this test's posts.
		int registered = StubServer.requests("/ocn/register/").size();

		// Each bad form is refused before any request: first a malformed email, then a
		// confirmation that differs, then a 5-character password, while the 9-character one
		// passes.
		submit(form, "not-an-email", "not-an-email", "Password1");
		assertEquals(form.getString(R.string.email_invalid), latestAlert());
		submit(form, email, "x" + email, "Password1");
		assertEquals(form.getString(R.string.ocn_emails_not_match), latestAlert());
		submit(form, email, email, "Pass1");
		assertEquals(form.getString(R.string.password_too_short), latestAlert());
		submit(form, email, email, "Password1");

		// Polling covers the server round trip before the screen moves on.
		waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		List<StubServer.Request> posts = StubServer.requests("/ocn/register/");
		assertEquals(registered + 1, posts.size()); // only the valid form was sent
		assertTrue(posts.get(posts.size() - 1).body.contains("\"email\":\"" + email + "\""));

		// start checks that the intent names the verification screen and builds that screen from
		// it, extras included.
		UserVerificationActivity verify = start(form, UserVerificationActivity.class);
		// the find request answered with both roster rows that have this SSN and birthday
		waitFor(() -> verify.findViewById(R.id.list) != null && ((ListView) verify.findViewById(R.id.list)).getChildCount() == 2);
		List<StubServer.Request> finds = StubServer.requests("/harvest/hunter/find");
		// The birthday is sent in MM/dd/yyyy form.
		assertTrue(finds.get(finds.size() - 1).body.contains("\"dateOfBirth\":\"01/15/1960\""));
		ListView list = (ListView) verify.findViewById(R.id.list);
		assertEquals("R. Dawson", text(list.getChildAt(0), R.id.name));
		assertEquals("R. Dawson, Jr", text(list.getChildAt(1), R.id.name));

		// Row 1 is the second roster match, whose ID and name are the ones expected in storage
		// below.
		list.getChildAt(1).findViewById(R.id.radioButton).performClick();
		StubServer.unavailable = true; // a refused ID request stores nothing and can be tried again
		verify.findViewById(R.id.submit_button).performClick();
		waitFor(() -> latestAlert().equals("Your Conservation ID could not be retrieved. Please try again."));
		assertEquals(null, prefs.getString("ConservationID", null));
		// The flag is static and shared, so it is switched back off before the retry; left on, it
		// would also affect later tests.
		StubServer.unavailable = false;
		verify.findViewById(R.id.submit_button).performClick();
		// The continue button becomes visible once the ID request succeeds.
		waitFor(() -> verify.findViewById(R.id.continue_button).getVisibility() == View.VISIBLE);
		assertEquals("AL2468025", prefs.getString("ConservationID", null));
		assertEquals("R. Dawson, Jr", prefs.getString("name", null));
		assertEquals("AL2468025", text(verify.getWindow().getDecorView(), R.id.instruction_text));

		verify.findViewById(R.id.continue_button).performClick();
		assertEquals(HarvestReport.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unknownHunterShowsTheServersMessage() {
		// Built directly with the extras dateofbirth, which and huntinglicensenumber, so no
		// registration step runs first.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserVerificationActivity.class)
				.putExtra("dateofbirth", "02/02/1990").putExtra("which", 1).putExtra("huntinglicensenumber", "HL55501");
		UserVerificationActivity verify = Robolectric.buildActivity(UserVerificationActivity.class, intent).setup().get();
		// The register button's appearance marks the point where the no-match answer has been
		// handled.
		waitFor(() -> verify.findViewById(R.id.register_button) != null);

		// The text is the server's own message, not one from the app's resources.
		assertEquals("No hunter matches the date of birth and ID given.", text(verify.getWindow().getDecorView(), R.id.verify_select_text));
		assertEquals(View.VISIBLE, verify.findViewById(R.id.register_button).getVisibility());
		assertEquals(View.GONE, verify.findViewById(R.id.submit_button).getVisibility());
		// The none default comes back, so no Conservation ID was stored for an unknown hunter.
		assertEquals("none", verify.getSharedPreferences("HarvestReportPreferences", Context.MODE_PRIVATE).getString("ConservationID", "none"));
	}

	/**
	 * Sets every field, including a fixed name and SSN, before each click, so the cases differ
	 * only in the three arguments.
	 */
	private static void submit(Activity form, String email, String confirmation, String password) {
		((EditText) form.findViewById(R.id.full_name)).setText("R Dawson");
		((EditText) form.findViewById(R.id.email)).setText(email);
		((EditText) form.findViewById(R.id.confirm_email)).setText(confirmation);
		((EditText) form.findViewById(R.id.password)).setText(password);
		((EditText) form.findViewById(R.id.ssn)).setText("555443333");
		form.findViewById(R.id.submit_button).performClick();
		idle();
	}

	/**
	 * Takes and removes the next intent the source activity started, fails if it names another
	 * screen, and builds that screen through create, start and resume.
	 */
	static <T extends Activity> T start(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * Reads only the newest AlertDialog, so an earlier alert is never what gets compared.
	 */
	static String latestAlert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	/**
	 * Takes a parent view, so it works on list rows and decor views as well as on activities.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/**
	 * Loops until the condition holds, each round idling the main looper and then sleeping 20 ms.
	 * It gives up with an assertion failure after 20 seconds.
	 */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
