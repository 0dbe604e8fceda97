/*
 * Checks GpsSharingService's SOS path. A last-known location is planted in the shadow location
 * manager, then sendTextMessages and invokeEmailWebservice are called directly with lists of text
 * and e-mail contacts. The last multipart SMS recorded by the shadow SmsManager, and the alert
 * e-mail body recorded by StubServer, show which contacts were reached and which fix went out.
 * hadValidLocations is read after the sends to see whether a fix was found.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SmsManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSmsManager;

import stubs.StubServer;

/**
 * The SOS alert: texts through SmsManager and the alert e-mail through the stub server's data
 * service.
 */
@RunWith(RobolectricTestRunner.class)
public class GpsSharingServiceTest {

	// a message of 320 characters, sent in parts of 150, 150 and the rest
	private static final String HELP = new String(new char[32]).replace("\0", "Need help ");

	/**
	 * A plain activity, set up only to serve as the Context for the service calls and the
	 * display-name setting.
	 */
	private Activity activity;
	private ShadowLocationManager locations;

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Before
	public void setUp() {
		StubServer.clearRequests();
		// Fine-location permission is granted so the service can read the last known locations
		// planted in the tests.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShareEmailService.setDisplayName(activity, "Pat");
	}

	@Test
	public void alertGoesToTheSosContactsWithTheGpsFix() {
		locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 43.123456, -107.5));
		GpsSharingService service = new GpsSharingService();
		List<ShareEmailService.ShareObject> phones = Arrays.<ShareEmailService.ShareObject>asList(new ShareTextService.ShareText("3075550101", true, true),
				new ShareTextService.ShareText("3075550102", true, true), new ShareTextService.ShareText("3075550103", false, true));

		// The null arguments are passed as they stand; the call returns true when the texts go
		// out.
		assertTrue(service.sendTextMessages(activity, HELP, phones, null, null));

		// the non-SOS contact comes last, so the last text went to the second SOS contact
		ShadowSmsManager.TextMultipartParams sms = shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams();
		assertEquals("3075550102", sms.getDestinationAddress());
		String text = "";
		for (String part : sms.getParts()) {
			// Each part must be non-empty and at most 150 characters, which shows that the long
			// message was split.
			assertTrue("part of " + part.length(), part.length() > 0 && part.length() <= 150);
			text += part;
		}
		// The fix 43.123456 appears rounded to four decimals, 43.1235, in the text's map link,
		// while the e-mail below keeps all six decimals.
		assertTrue(text, text.startsWith("SOS ALERT from Pat \nAlert MSG: " + HELP + "\nLocation: http://maps.google.com/?q=43.1235,-107.5"));

		List<ShareEmailService.ShareObject> emails = Arrays.<ShareEmailService.ShareObject>asList(new ShareEmailService.ShareEmail("a@example.com", true, true),
				new ShareEmailService.ShareEmail("b@example.com", true, true), new ShareEmailService.ShareEmail("c@example.com", false, true));
		// Only the contacts whose first flag is true, a and b, appear in ToEmailList; the same
		// rule left the third phone untexted.
		assertTrue(service.invokeEmailWebservice(activity, "Need help", emails));
		String body = StubServer.requests("/EmailService.svc/sendemail/alert").get(0).body;
		assertTrue(body, body.contains("\"ToEmailList\":[\"a@example.com\",\"b@example.com\"]") && body.contains("\"Latitude\":43.123456"));
		assertTrue(GpsSharingService.hadValidLocations(true, true));
	}

	@Test
	public void withoutAGpsFixTheNetworkFixIsUsedAndWithNeitherTheLocationIsUnknown() {
		// No GPS fix is planted here, so the network fix is the one the text carries.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 44.5, -108.25));
		GpsSharingService service = new GpsSharingService();
		List<ShareEmailService.ShareObject> phone = Arrays.<ShareEmailService.ShareObject>asList(new ShareTextService.ShareText("3075550101", true, true));

		service.sendTextMessages(activity, "Lost", phone, null, null);
		assertTrue(String.join("", lastText()).contains("?q=44.5,-108.25"));

		// Clearing the network fix leaves neither provider with a location.
		locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
		service.sendTextMessages(activity, "Lost", phone, null, null);
		// With no fix, the text gives the location as Unknown.
		assertTrue(String.join("", lastText()).contains("\nLocation: Unknown\n"));
		// hadValidLocations turns false after a send without a fix: first for the text, then,
		// below, for the e-mail.
		assertFalse(GpsSharingService.hadValidLocations(false, true));
		assertTrue(service.invokeEmailWebservice(activity, "Lost", Arrays.<ShareEmailService.ShareObject>asList(new ShareEmailService.ShareEmail("a@example.com", true, true))));
		assertFalse(GpsSharingService.hadValidLocations(true, true));
	}

	private static List<String> lastText() {
		return shadowOf(SmsManager.getDefault()).getLastSentMultipartTextMessageParams().getParts();
	}

	private static Location fix(String provider, double lat, double lon) {
		Location fix = new Location(provider);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		// Stamps the fix with the current time instead of leaving it at zero.
		fix.setTime(System.currentTimeMillis());
		return fix;
	}
}
