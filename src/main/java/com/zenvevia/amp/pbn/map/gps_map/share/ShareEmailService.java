/*
 * Keeps e-mail contacts as one JSON array string under emailContacts in SharePrefs, with each
 * entry holding address, sos and shareWith. Every read filters that array by list. The three send
 * methods reduce a waypoint, track or geocache to a name and a point and pass them to sendEmail.
 * sendEmail addresses the active non-SOS contacts and posts a JSON request to a data-service URL
 * ending in the item kind. The static methods need LibraryApplication.context set; the send
 * methods need hostProvider injected.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenvevia.amp.lib.AppDomain;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocation;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.Waypoint;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * E-mails a waypoint, track or geocache through the data service to the saved contacts that are
 * shared with. The display name and the e-mail contacts are kept in the "SharePrefs" preferences.
 */
public class ShareEmailService {

	private static final String TAG = "ShareEmailService";
	private static final String EMAIL_URL = "EmailService.svc/sendemail/";
	private static final String PREFS = "SharePrefs";
	private static final String DISPLAY_NAME = "displayName";
	/**
	 * Contacts of both lists share this one key; the sos flag in each entry tells them apart.
	 */
	private static final String EMAIL_CONTACTS = "emailContacts";

	@Inject
	protected HostProvider hostProvider;

	@Inject
	public ShareEmailService() {
	}

	/**
	 * A contact to share with: whether it is an SOS contact and whether it is currently shared
	 * with.
	 */
	public static abstract class ShareObject {
		private boolean sos;
		private boolean shareWith;

		protected ShareObject(boolean sos, boolean shareWith) {
			this.sos = sos;
			this.shareWith = shareWith;
		}

		public boolean isSos() {
			return sos;
		}

		public boolean isShareWith() {
			return shareWith;
		}
	}

	public static class ShareEmail extends ShareObject {
		private String address;

		public ShareEmail(String address, boolean sos, boolean shareWith) {
			super(sos, shareWith);
			this.address = address;
		}

		public String getAddress() {
			return address;
		}
	}

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/**
	 * The saved display name, or null.
	 */
	public static String getDisplayName(Context context, boolean sos) {
		// The sos argument is not read, so the SOS and sharing screens get the same name.
		return getPrefs(context).getString(DISPLAY_NAME, null);
	}

	public static void setDisplayName(Context context, String name) {
		getPrefs(context).edit().putString(DISPLAY_NAME, name).commit();
	}

	/**
	 * The saved e-mail contacts of the SOS list (sos true) or of the sharing list.
	 */
	public static List<ShareObject> getSavedEmails(boolean sos) {
		List<ShareObject> emails = new ArrayList<ShareObject>();
		try {
			// A missing key reads as an empty array, so with no saved contacts the result is an
			// empty list.
			JSONArray saved = new JSONArray(getPrefs(LibraryApplication.context).getString(EMAIL_CONTACTS, "[]"));
			for (int i = 0; i < saved.length(); i++) {
				JSONObject contact = saved.getJSONObject(i);
				// Entries of the other list are skipped. Each returned ShareEmail carries the
				// requested sos value and its stored shareWith flag.
				if (contact.getBoolean("sos") == sos) {
					emails.add(new ShareEmail(contact.getString("address"), sos, contact.getBoolean("shareWith")));
				}
			}
		} catch (JSONException e) {
			// On malformed data the contacts parsed so far are still returned; the bad entry and
			// every entry after it are left out.
			Log.e(TAG, "bad saved contacts", e);
		}
		return emails;
	}

	public static void addSavedEmail(ShareEmail email) {
		SharedPreferences prefs = getPrefs(LibraryApplication.context);
		try {
			JSONArray saved = new JSONArray(prefs.getString(EMAIL_CONTACTS, "[]"));
			// The whole array is reread, extended by one entry and stored again as a string.
			saved.put(new JSONObject().put("address", email.getAddress()).put("sos", email.isSos()).put("shareWith", email.isShareWith()));
			// commit writes synchronously, so the new contact is already stored when the settings
			// screen redraws its list right after adding.
			prefs.edit().putString(EMAIL_CONTACTS, saved.toString()).commit();
		} catch (JSONException e) {
			Log.e(TAG, "bad saved contacts", e);
		}
	}

	public void sendWaypointEmail(Waypoint wypt, String displayName, String comments, Context context, int compress) {
		// compress is passed through as the Compress field; the track and geocache forms always
		// send 0.
		sendEmail("waypoint", wypt.getName(), wypt.getPoint(), displayName, comments, compress);
	}

	public void sendTrackEmail(Track track, String displayName, String comments, Context context) {
		// A track is e-mailed with the position of its start point only.
		sendEmail("track", track.getName(), track.getStartPoint().getPoint(), displayName, comments, 0);
	}

	public void sendGeocacheEmail(GeoLocation geocache, String displayName, String comments, Context context) {
		sendEmail("geocache", geocache.getName(), new LatLngPair(geocache.getLatitude(), geocache.getLongitude()), displayName, comments, 0);
	}

	/**
	 * Posts the item to the data service for the non-SOS contacts that are shared with.
	 */
	private void sendEmail(String kind, String name, LatLngPair point, String displayName, String comments, int compress) {
		JSONArray to = new JSONArray();
		// Only non-SOS contacts marked shareWith are addressed. With none, the request is still
		// sent, with an empty ToEmailList.
		for (ShareObject contact : getSavedEmails(false)) {
			if (contact.isShareWith()) {
				to.put(((ShareEmail) contact).getAddress());
			}
		}
		try {
			JSONObject request = new JSONObject();
			request.put("AppDomainId", AppDomain.getAppDomainID());
			request.put("ToEmailList", to);
			request.put("DisplayName", displayName);
			request.put("Name", name);
			request.put("Notes", comments);
			request.put("Latitude", point.latitude);
			request.put("Longitude", point.longitude);
			request.put("Compress", compress);
			// Example URL: the data service URL, then EmailService.svc/sendemail/, then "track".
			// The response is only logged and never returned to the caller.
			JSONObject response = new HttpAmpService(hostProvider.getDataServiceUrl() + EMAIL_URL + kind).getJsonForPost(request.toString());
			Log.d(TAG, kind + " e-mail response: " + response);
		} catch (JSONException e) {
			// A JSONException is logged instead of being passed on, so the send methods never
			// report it to their callers.
			Log.e(TAG, "cannot build the " + kind + " e-mail", e);
		}
	}
}
