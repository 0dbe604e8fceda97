/*
 * Static access to the Geocaches table of the user database, and to the preference that decides
 * whether geocaches show on the map. Queries go through read, which wraps each row in a
 * GeoLocation and, given a real location, sets its distance. Writes hold the database lock around
 * their update or insert. Challenge queries check ChallengeStatus for the active state and
 * ObjectiveMet for found geocaches, so setFound is what hides a geocache from queries that leave
 * out found ones.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The geocaches kept in the user database: those of the OCN challenges (found ones are listed in
 * ObjectiveMet, the user's challenges in ChallengeStatus) and the user's own custom geocaches.
 * Whether geocaches show on the map is kept in preferences.
 */
public class GeoLocationManager {
	public static final String TABLE = "Geocaches";
	/**
	 * A challenge the user has started and not yet finished.
	 */
	public static final String ACTIVE_STATUS = "Active";

	public static boolean isGeoLocationsVisible() {
		// Defaults to hidden when the preference was never written.
		return LibraryApplication.context.getSharedPreferences(GeocacheLoginMenuActivity.GEOLOCATION_PREFS, Context.MODE_PRIVATE)
				.getBoolean(GeocacheLoginMenuActivity.GEOLOCATION_VISIBLE_PREF, false);
	}

	public static void setGeoLocationsVisible(boolean visible) {
		LibraryApplication.context.getSharedPreferences(GeocacheLoginMenuActivity.GEOLOCATION_PREFS, Context.MODE_PRIVATE)
				.edit().putBoolean(GeocacheLoginMenuActivity.GEOLOCATION_VISIBLE_PREF, visible).commit();
	}

	/**
	 * The ids of the user's active challenges, or null when there is none.
	 */
	public static List<String> getActiveChallengeIds() {
		List<String> ids = new ArrayList<String>();
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query(
				"SELECT ChallengeId FROM ChallengeStatus WHERE Status = ?", ACTIVE_STATUS);
		try {
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			cursor.close();
		}
		// Callers get null rather than an empty list when no challenge is active, so they must
		// check for null.
		return ids.isEmpty() ? null : ids;
	}

	/**
	 * The challenge geocaches of the user's active challenges.
	 */
	public static List<GeoLocation> getGeoLocations(Location location, boolean includeFound) {
		return getGeoLocations(location, includeFound, true);
	}

	/**
	 * The challenge geocaches (not the custom ones), without the found ones unless includeFound,
	 * and only those of active challenges when activeChallengesOnly. Distances are from location.
	 */
	public static List<GeoLocation> getGeoLocations(Location location, boolean includeFound, boolean activeChallengesOnly) {
		// Example: includeFound false with activeChallengesOnly true gives "... WHERE UserDefined
		// = 0 AND GeocacheId NOT IN (...) AND ChallengeId IN (...) ORDER BY Name", with
		// ACTIVE_STATUS bound to its one placeholder.
		String sql = "SELECT * FROM " + TABLE + " WHERE UserDefined = 0";
		if (!includeFound) {
			sql += " AND GeocacheId NOT IN (SELECT ObjectiveId FROM ObjectiveMet)";
		}
		if (!activeChallengesOnly) {
			// No arguments are bound on this path, because the SQL has no placeholder.
			return read(location, sql + " ORDER BY Name");
		}
		return read(location, sql + " AND ChallengeId IN (SELECT ChallengeId FROM ChallengeStatus WHERE Status = ?) ORDER BY Name", ACTIVE_STATUS);
	}

	/**
	 * The user's custom geocache with this id (null when there is none), its distance from
	 * location.
	 */
	public static GeoLocation getMyGeoLocation(String geocacheId, Location location) {
		// Only a custom geocache is returned, never a challenge geocache with the same id; if
		// several rows match, the first one is taken.
		List<GeoLocation> geocaches = read(location, "SELECT * FROM " + TABLE + " WHERE GeocacheId = ? AND UserDefined = 1", geocacheId);
		return geocaches.isEmpty() ? null : geocaches.get(0);
	}

	/**
	 * Stores the geocache over the row with its id; one without an id gets a new id and row.
	 */
	public static void saveGeoLocation(GeoLocation geocache) {
		ContentValues values = new ContentValues();
		values.put("ChallengeId", geocache.getChallengeId());
		values.put("Name", geocache.getName());
		values.put("Latitude", geocache.getLatitude());
		values.put("Longitude", geocache.getLongitude());
		values.put("Description", geocache.getDescription());
		values.put("ParkName", geocache.getParkName());
		values.put("Difficulty", geocache.getDifficulty());
		// Stored as milliseconds since the epoch, or as SQL NULL when no date is set.
		values.put("CreationDate", geocache.getCreationDate() == null ? null : geocache.getCreationDate().getTime());
		values.put("UserDefined", geocache.isUserDefined() ? 1 : 0);

		DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();
		// The lock covers both the update and any insert that follows it, so they act as one step
		// for other holders of the lock.
		db.lock();
		try {
			// The update runs only for a geocache that has an id. It returns 0 when no row has
			// that id, and the row is then inserted with that same id.
			if (geocache.getId() == null || db.update(TABLE, values, "GeocacheId = ?", geocache.getId()) == 0) {
				if (geocache.getId() == null) {
					// A random UUID string becomes the new id and is written back into the object,
					// so a later save updates this row.
					geocache.setId(UUID.randomUUID().toString());
				}
				// GeocacheId is added only for the insert; the update's WHERE clause already names
				// the row.
				values.put("GeocacheId", geocache.getId());
				db.insert(TABLE, values);
			}
		} finally {
			db.unlock();
		}
	}

	/**
	 * Records the geocache as a met objective of its challenge.
	 */
	public static void setFound(GeoLocation geocache) {
		ContentValues values = new ContentValues();
		values.put("ObjectiveId", geocache.getId());
		values.put("ChallengeId", geocache.getChallengeId());
		DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();
		db.lock();
		try {
			// This row alone marks the geocache as found; queries that leave out found geocaches
			// look up its id in ObjectiveMet.
			db.insert("ObjectiveMet", values);
		} finally {
			db.unlock();
		}
	}

	public static void showFoundDialog(GeoLocation geocache, Activity activity) {
		// The message is the geocache_found string with the geocache's name as its format
		// argument; the OK button only closes the dialog.
		new AlertDialog.Builder(activity)
				.setMessage(activity.getString(R.string.geocache_found, geocache.getName()))
				.setPositiveButton(activity.getString(R.string.ok), null)
				.show();
	}

	/**
	 * A location from provider "none" is the empty location: distances stay unknown (-1).
	 */
	private static List<GeoLocation> read(Location location, String sql, String... args) {
		List<GeoLocation> geocaches = new ArrayList<GeoLocation>();
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query(sql, args);
		try {
			while (cursor.moveToNext()) {
				GeoLocation geocache = new GeoLocation(cursor);
				if (location != null && !"none".equals(location.getProvider())) {
					float[] meters = new float[1];
					// distanceBetween writes the result in meters into the first element of the
					// array; the float is widened to double when it is stored.
					Location.distanceBetween(location.getLatitude(), location.getLongitude(), geocache.getLatitude(), geocache.getLongitude(), meters);
					geocache.setDistance(meters[0]);
				}
				geocaches.add(geocache);
			}
		} finally {
			// Closed in finally, so a failing row, such as one with a missing column, does not
			// leak the cursor.
			cursor.close();
		}
		return geocaches;
	}
}
