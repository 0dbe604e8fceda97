/*
 * Builds query strings on the base URL from the app-domain setting. getUrl adds the center and
 * zoom, and the two public methods append a marker or a two-point path.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

/**
 * URLs of the static-map link service (setting "staticMapLinkUrl"): a GET of one answers with a
 * link to a map of the point or track.
 */
public class StaticMapUrlGenerator {

	private static final String ADS_STATIC_MAP_LINK_URL = "staticMapLinkUrl";

	public static String getWaypointStaticMapUrl(LatLngPair point, int zoom) {
		// Example: the point 44.5,-110.2 at zoom 12 gives
		// base?center=44.5,-110.2&zoom=12&markers=44.5,-110.2.
		return getUrl(point, zoom) + "&markers=" + point.latitude + "," + point.longitude;
	}

	public static String getTrackStaticMapUrl(LatLngPair center, LatLngPair start, LatLngPair end, int zoom) {
		// %7C is an encoded pipe between the start and end points. Only those two points are drawn
		// as the path, not the track in between.
		return getUrl(center, zoom) + "&path=" + start.latitude + "," + start.longitude + "%7C" + end.latitude + "," + end.longitude;
	}

	private static String getUrl(LatLngPair center, int zoom) {
		return LibraryApplication.getAppDomainSetting(ADS_STATIC_MAP_LINK_URL) + "?center=" + center.latitude + "," + center.longitude + "&zoom=" + zoom;
	}
}
