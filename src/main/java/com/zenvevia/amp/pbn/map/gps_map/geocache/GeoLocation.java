/*
 * Value object for one geocache, either read from a cursor row or filled through setters before it
 * is saved. The constructor maps the Geocaches columns to fields, and the getters and setters
 * expose them. getDifficultyName turns the numeric difficulty into a label. The distance is set
 * later by whichever code read the row with a location.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.database.Cursor;

import java.util.Date;

/**
 * A geocache: a row of the user database's Geocaches table (an OCN challenge's geocache, or one
 * of the user's own custom geocaches when user defined), with its distance from the user.
 */
public class GeoLocation {
	/**
	 * Index 0 is the fallback label; indexes 1 to 3 are the named difficulties.
	 */
	private static final String[] DIFFICULTY_NAMES = { "N/A", "Easy", "Moderate", "Hard" };

	private String id;
	private String challengeId;
	private String name;
	private double latitude;
	private double longitude;
	private String description;
	private String parkName;
	private int difficulty;
	private Date creationDate;
	private boolean userDefined;
	/**
	 * -1 marks an unknown distance until setDistance is called.
	 */
	private double distance = -1;

	/**
	 * The geocache in the cursor's current row; an empty one when the cursor is null.
	 */
	public GeoLocation(Cursor cursor) {
		if (cursor != null) {
			// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so
			// the query must select every one of these columns, as SELECT * over Geocaches does.
			id = cursor.getString(cursor.getColumnIndexOrThrow("GeocacheId"));
			challengeId = cursor.getString(cursor.getColumnIndexOrThrow("ChallengeId"));
			name = cursor.getString(cursor.getColumnIndexOrThrow("Name"));
			latitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Latitude"));
			longitude = cursor.getDouble(cursor.getColumnIndexOrThrow("Longitude"));
			description = cursor.getString(cursor.getColumnIndexOrThrow("Description"));
			parkName = cursor.getString(cursor.getColumnIndexOrThrow("ParkName"));
			difficulty = cursor.getInt(cursor.getColumnIndexOrThrow("Difficulty"));
			int dateColumn = cursor.getColumnIndexOrThrow("CreationDate");
			// Checked for SQL NULL first, so a missing date stays null and does not become a Date
			// built from whatever getLong returns; the column holds milliseconds since the epoch.
			creationDate = cursor.isNull(dateColumn) ? null : new Date(cursor.getLong(dateColumn));
			// Any nonzero value counts as user defined.
			userDefined = cursor.getInt(cursor.getColumnIndexOrThrow("UserDefined")) != 0;
		}
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getChallengeId() {
		return challengeId;
	}

	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	/**
	 * The difficulty 1 to 3 as a word, "N/A" for any other value.
	 */
	public String getDifficultyName() {
		// Example: 2 gives "Moderate", while 0, 4 or -1 give "N/A".
		return (difficulty > 0 && difficulty < DIFFICULTY_NAMES.length) ? DIFFICULTY_NAMES[difficulty] : DIFFICULTY_NAMES[0];
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public void setCreationDate(Date creationDate) {
		this.creationDate = creationDate;
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	/**
	 * Meters from the location the geocache was read for; -1 when that location was unknown.
	 */
	public double getDistance() {
		return distance;
	}

	/**
	 * Set in meters by GeoLocationManager's read.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
