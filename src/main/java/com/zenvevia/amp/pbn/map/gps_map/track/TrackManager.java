/*
 * Reads the recording flag from the GPS map preferences and builds Track objects from the user
 * database. Each track's points come from a separate TrackPoints query, so getTracks costs one
 * query plus one per track. Every cursor is closed in a finally block, even when building a track
 * throws. toMilesString formats distances for display.
 */
package com.zenvevia.amp.pbn.map.gps_map.track;

import android.content.Context;
import android.database.Cursor;

import com.zenvevia.amp.lib.DistanceConverter;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.map.gps_map.track.TrackPoint;
import com.zenvevia.amp.pbn.map.gps_map.PbnMapStateDelegate;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tracks kept in the user database (Tracks, and their points in TrackPoints).
 */
public class TrackManager {
	/**
	 * Key in the GPS map preferences that is true while a track is being recorded.
	 */
	public static final String RECORDING_PREF = "isRecording";

	/**
	 * Returns false when the key has never been written.
	 */
	public static boolean isRecording() {
		return LibraryApplication.context.getSharedPreferences(PbnMapStateDelegate.MAP_PREFS, Context.MODE_PRIVATE)
				.getBoolean(RECORDING_PREF, false);
	}

	public static List<Track> getTracks() {
		List<Track> tracks = new ArrayList<Track>();
		// Tracks come back in Id order, each with all its points already loaded.
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query("SELECT Id, Name FROM Tracks ORDER BY Id");
		try {
			while (cursor.moveToNext()) {
				// The points query opens a second cursor while this one is still open on the same
				// database.
				tracks.add(new Track(cursor.getInt(0), cursor.getString(1), getTrackPoints(cursor.getInt(0))));
			}
		} finally {
			cursor.close();
		}
		return tracks;
	}

	/**
	 * The stored track with this id, or null when there is none.
	 */
	public static Track getTrack(int id) {
		Track track = null;
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query("SELECT Name FROM Tracks WHERE Id = ?", String.valueOf(id));
		try {
			// The id is a bound argument, and only the first matching row is used.
			if (cursor.moveToNext()) {
				track = new Track(id, cursor.getString(0), getTrackPoints(id));
			}
		} finally {
			cursor.close();
		}
		return track;
	}

	private static List<TrackPoint> getTrackPoints(int trackId) {
		List<TrackPoint> points = new ArrayList<TrackPoint>();
		Cursor cursor = PbnDatabaseManager.getPbnUserDatabase().query(
				"SELECT Latitude, Longitude FROM TrackPoints WHERE TrackId = ? ORDER BY Id", String.valueOf(trackId));
		try {
			while (cursor.moveToNext()) {
				points.add(new TrackPoint(new LatLngPair(cursor.getDouble(0), cursor.getDouble(1))));
			}
		} finally {
			cursor.close();
		}
		return points;
	}

	/**
	 * A distance in meters as miles with two decimals, e.g. 1609.344 gives "1.00 mi".
	 */
	public static String toMilesString(double meters) {
		// DecimalFormat uses the default locale's symbols, so the decimal separator may be a
		// comma.
		return new DecimalFormat("0.00").format(DistanceConverter.toMiles(meters)) + " mi";
	}
}
