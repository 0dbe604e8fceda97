/*
 * Lazy singleton that talks to the OCN server for the geocache player. loginUser posts the user
 * name to Users/Login and, when an answer comes back, marks the OAuthSession as logged in.
 * saveUserName stores the name in preferences, and the list calls build their URLs from that
 * stored name. The last login error is kept on the instance.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.content.Context;
import android.net.Uri;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.pbn.http.OAuthSession;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.transfer.GeocacheObjectTO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The geocache player's account on the OCN server (R.string.ocn_host): login, and the player's
 * met objectives and challenge statuses. Whether a player is logged in is the OAuthSession's.
 */
public class GeoLocationUserService {
	private static GeoLocationUserService instance;

	private String errorMessage;

	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized GeoLocationUserService getInstance() {
		if (instance == null) {
			instance = new GeoLocationUserService();
		}
		return instance;
	}

	public boolean isUserLoggedIn() {
		return OAuthSession.getInstance().isLoggedIn();
	}

	/**
	 * Logs the user in at the server; on success the session keeps the user logged in.
	 */
	public boolean loginUser(String userName) {
		// Cleared first, so an error from an earlier attempt is not reported after this one.
		errorMessage = null;
		HttpAmpService service = new HttpAmpService(LibraryApplication.context.getString(R.string.ocn_host) + "Users/Login");
		try {
			JSONObject answer = service.getJsonForPost(new JSONObject().put("UserName", userName).toString());
			// Any non-null JSON answer counts as success; its content is not checked.
			if (answer != null) {
				OAuthSession.getInstance().login(userName);
				return true;
			}
		} catch (JSONException e) {
			// not reached: the request body is built from a plain string
		}
		// Reached on a null answer; the error text comes from the HTTP service.
		errorMessage = service.getErrorMessage();
		return false;
	}

	public void saveUserName(String userName) {
		LibraryApplication.context.getSharedPreferences(GeocacheLoginMenuActivity.GEOLOCATION_PREFS, Context.MODE_PRIVATE)
				.edit().putString(GeocacheLoginMenuActivity.GEOLOCATION_USERNAME, userName).commit();
	}

	public List<GeocacheObjectTO> getCompletedObjectives() throws IOException {
		return getUserList("ObjectivesMet");
	}

	public List<GeocacheObjectTO> getChallengeStatus() throws IOException {
		return getUserList("ChallengeStatus");
	}

	/**
	 * The error text of the last failed login, or null.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	private List<GeocacheObjectTO> getUserList(String name) throws IOException {
		// Uses the name saveUserName stored, not the session's; when none was saved, the name is
		// empty.
		String userName = LibraryApplication.context.getSharedPreferences(GeocacheLoginMenuActivity.GEOLOCATION_PREFS, Context.MODE_PRIVATE)
				.getString(GeocacheLoginMenuActivity.GEOLOCATION_USERNAME, "");
		// Uri.encode keeps the name inside one path segment; for example, a name "a b" becomes
		// a%20b, giving Users/a%20b/ObjectivesMet.
		HttpAmpService service = new HttpAmpService(LibraryApplication.context.getString(R.string.ocn_host) + "Users/" + Uri.encode(userName) + "/" + name);
		String body = service.getString();
		if (body == null) {
			// A null body means the request failed; callers see this as an IOException carrying
			// the service's error text.
			throw new IOException(service.getErrorMessage());
		}
		List<GeocacheObjectTO> list = new ArrayList<GeocacheObjectTO>();
		try {
			JSONArray array = new JSONArray(body);
			for (int i = 0; i < array.length(); i++) {
				list.add(new GeocacheObjectTO(array.getJSONObject(i)));
			}
		} catch (JSONException e) {
			// A body that is not a JSON array of objects also surfaces as an IOException, which
			// wraps the JSONException.
			throw new IOException(e);
		}
		return list;
	}
}
