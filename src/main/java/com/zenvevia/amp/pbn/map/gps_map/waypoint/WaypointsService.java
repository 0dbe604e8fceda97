/*
 * Maps rows of the Waypoints table to Waypoint objects through one shared read helper and writes
 * changes back by Id. Reads bind their arguments and close their cursor in finally. saveWaypoint
 * holds the database lock around its update.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import android.content.ContentValues;
import android.database.Cursor;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and saves the waypoints kept in the user database.
 */
public class WaypointsService {
	public static final String TABLE = "Waypoints";

	public static List<Waypoint> getWaypoints() {
		return read("SELECT Id, Name, Latitude, Longitude FROM " + TABLE + " ORDER BY Id");
	}

	/**
	 * The stored waypoint with this id, or null when there is none.
	 */
	public static Waypoint getWaypoint(int id) {
		List<Waypoint> waypoints = read("SELECT Id, Name, Latitude, Longitude FROM " + TABLE + " WHERE Id = ?", String.valueOf(id));
		// Only the first row is used; an unknown id yields null.
		return waypoints.isEmpty() ? null : waypoints.get(0);
	}

	/**
	 * Writes the waypoint's name and position over its stored row.
	 */
	public static void saveWaypoint(Waypoint waypoint) {
		ContentValues values = new ContentValues();
		values.put("Name", waypoint.getName());
		values.put("Latitude", waypoint.getPoint().latitude);
		values.put("Longitude", waypoint.getPoint().longitude);

		DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();
		db.lock();
		try {
			// Only an existing row is updated. If the Id is not stored, nothing changes, because
			// no row is inserted.
			db.update(TABLE, values, "Id = ?", String.valueOf(waypoint.getId()));
		} finally {
			// Unlocking in finally keeps a failed update from leaving the database locked.
			db.unlock();
		}
	}

	private static List<Waypoint> read(String sql, String... args) {
		List<Waypoint> waypoints = new ArrayList<Waypoint>();
		// The columns are read by position, so each SELECT must list Id, Name, Latitude, Longitude
		// in that order.
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query(sql, args);
		try {
			while (cursor.moveToNext()) {
				waypoints.add(new Waypoint(cursor.getInt(0), cursor.getString(1),
						new LatLngPair(cursor.getDouble(2), cursor.getDouble(3))));
			}
		} finally {
			cursor.close();
		}
		return waypoints;
	}
}
