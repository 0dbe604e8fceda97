/*
 * Walks from the sharing screen to the share settings screen and back. It covers the sharing
 * screen's Email button and its Settings intent, then the settings fragment's switches, display
 * name and contact list, and finally the sharing screen's fields after it resumes. Persistence is
 * checked by destroying the settings activity and building a new one from the same intent. The
 * settings views live in the activity's first fragment, which view() reaches.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.amp.pbn.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The share settings screen, reached from the sharing screen's Settings button.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSettingsActivityTest {

	@Test
	public void switchesSurviveARestartAndAContactAddedThereEnablesEmailSharing() {
		ActivityController<GpsSharingActivity> sharingScreen = Robolectric.buildActivity(GpsSharingActivity.class,
				GpsSharingActivityTest.intent("Waypoint", GpsSharingActivityTest.storeWaypoint("Elk Camp", 43.25, -107.5))).setup();
		GpsSharingActivity sharing = sharingScreen.get();
		sharing.findViewById(R.id.email_button).performClick();
		assertFalse(sharing.shareEmail); // no contact yet
		assertEquals("No email addresses have been added. Please add an email address in Share Settings.", ShadowToast.getTextOfLatestToast());

		sharing.findViewById(R.id.settings_button).performClick();
		// Robolectric records the started intent without launching it, so the test builds the
		// settings activity from that intent itself.
		Intent settingsIntent = shadowOf(sharing).getNextStartedActivity();
		assertEquals(ShareSettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
		// Pausing the sharing screen here lets the resume below run the code that reloads the
		// settings.
		sharingScreen.pause();
		ActivityController<ShareSettingsActivity> settings = Robolectric.buildActivity(ShareSettingsActivity.class, settingsIntent).setup();
		View view = view(settings);
		// In this launch the text section is hidden, and the social-network section shows while a
		// network is connected.
		assertEquals(View.GONE, view.findViewById(R.id.textSection).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.snSection).getVisibility());
		((CompoundButton) view.findViewById(R.id.twitterSwitch)).setChecked(true);
		((CompoundButton) view.findViewById(R.id.facebookSwitch)).setChecked(true);
		((EditText) view.findViewById(R.id.displayNameEdit)).setText("Pat");
		((EditText) view.findViewById(R.id.emailAddressEdit)).setText("ranger@example.com");
		// Adding the typed address lists it in the contacts text, followed by a newline.
		view.findViewById(R.id.addEmailButton).performClick();
		assertEquals("ranger@example.com\n", ((TextView) view.findViewById(R.id.emailContactsText)).getText().toString());
		// Destroying the settings screen before rebuilding it shows that the choices were stored,
		// not just held in the views.
		settings.pause().stop().destroy();

		view = view(Robolectric.buildActivity(ShareSettingsActivity.class, settingsIntent).setup());
		assertTrue(((CompoundButton) view.findViewById(R.id.twitterSwitch)).isChecked());
		assertTrue(((CompoundButton) view.findViewById(R.id.facebookSwitch)).isChecked());
		// Adding a contact does not switch the email switch on.
		assertFalse(((CompoundButton) view.findViewById(R.id.emailSwitch)).isChecked());
		assertEquals("Pat", ((EditText) view.findViewById(R.id.displayNameEdit)).getText().toString());

		sharingScreen.resume();
		// Resuming picks up the display name and switches set in the settings screen.
		assertEquals("Pat", sharing.displayName);
		assertTrue(sharing.shareTwitter);
		assertTrue(sharing.shareFacebook);
		// With a contact now saved, the Email button switches e-mail sharing on.
		sharing.findViewById(R.id.email_button).performClick();
		assertTrue(sharing.shareEmail);
	}

	@Test
	public void socialNetworkSectionHidesWithoutAConnection() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network info means there is no connection.
		shadowOf(cm).setActiveNetworkInfo(null);
		View view = view(Robolectric.buildActivity(ShareSettingsActivity.class).setup());
		assertEquals(View.GONE, view.findViewById(R.id.snSection).getVisibility());
	}

	private static View view(ActivityController<ShareSettingsActivity> settings) {
		// get(0) takes the first attached fragment, which here is the settings fragment.
		return settings.get().getSupportFragmentManager().getFragments().get(0).getView();
	}
}
