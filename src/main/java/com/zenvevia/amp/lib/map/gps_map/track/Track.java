/*
 * Stores an id, a name and a list of points, and reads the first and last points.
 */
package com.zenvevia.amp.lib.map.gps_map.track;

import java.util.List;

/**
 * A recorded path: its name and its points in the order they were recorded.
 */
public class Track {
	private int id;
	private String name;
	private List<TrackPoint> points;

	public Track(int id, String name, List<TrackPoint> points) {
		this.id = id;
		this.name = name;
		// The list is kept as passed, not copied, so later changes by the caller change the start
		// and end points; a null list makes both getters throw.
		this.points = points;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The first recorded point, or null for a track without points.
	 */
	public TrackPoint getStartPoint() {
		return points.isEmpty() ? null : points.get(0);
	}

	/**
	 * The last recorded point, or null for a track without points.
	 */
	public TrackPoint getEndPoint() {
		return points.isEmpty() ? null : points.get(points.size() - 1);
	}
}
