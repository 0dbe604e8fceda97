/*
 * Scales by 1609.344 meters per mile: 5 miles gives 8046.72 meters, and 1609.344 meters gives 1
 * mile.
 */
package com.zenvevia.amp.lib;

/**
 * Converts between statute miles and meters.
 */
public class DistanceConverter {

	private static final double METERS_PER_MILE = 1609.344;

	public static double toMeters(double miles) {
		return miles * METERS_PER_MILE;
	}

	public static double toMiles(double meters) {
		return meters / METERS_PER_MILE;
	}
}
