/*
 * Calls PbnFacebookHelper directly. Tracks are written to the user database and read back through
 * TrackManager. generateTrackMap's link comes from StubServer's static-map service, so it shows
 * the centre and zoom the helper asked for. The post titles are checked as fixed sentences around
 * the item name.
 */
package com.zenvevia.amp.pbn.sn;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

/**
 * The Facebook post helper: the track map link comes from the stub server's static-map link
 * service, which makes it from the centre and zoom it is asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class PbnFacebookHelperTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start(StubServer.DEFAULT_PORT);
	}

	@Test
	public void generateTrackMapGivesTheLinkForTheTracksCentreAndSpan() {
		// the middle point does not count: the map spans the start and end points
		String link = new PbnFacebookHelper().generateTrackMap(storeTrack(new double[][] { { 41.0, -105.0 }, { 45.0, -110.0 }, { 42.0, -106.0 } }));

		// 41.5,-105.5 is the average of the first point (41, -105) and the last point (42, -106).
		assertEquals("http://127.0.0.1:18089/map/@41.5,-105.5,8z", link);
	}

	@Test
	public void aTrackAcrossTheEquatorAndPrimeMeridianSpansBothSides() {
		// 2 degrees of latitude and 1 of longitude: zoom 7, as for any 2-degree span
		String link = new PbnFacebookHelper().generateTrackMap(storeTrack(new double[][] { { 1.0, -0.5 }, { -1.0, 0.5 } }));

		// The centre is (1 + -1)/2 and (-0.5 + 0.5)/2. Together with the first test, this pins a
		// one-degree span to zoom 8 and a two-degree span to zoom 7.
		assertEquals("http://127.0.0.1:18089/map/@0.0,0.0,7z", link);
	}

	private static Track storeTrack(double[][] points) {
		DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();
		ContentValues track = new ContentValues();
		track.put("Name", "Ridge Loop");
		int id = (int) db.insert("Tracks", track);
		for (double[] p : points) {
			ContentValues point = new ContentValues();
			point.put("TrackId", id);
			point.put("Latitude", p[0]);
			point.put("Longitude", p[1]);
			db.insert("TrackPoints", point);
		}
		// Reading the track back through TrackManager gives the helper the points as stored; the
		// tests rely on the first and last inserted points being its start and end.
		return TrackManager.getTrack(id);
	}

	@Test
	public void postTitlesNameTheItemAndTheApp() {
		PbnFacebookHelper helper = new PbnFacebookHelper();
		assertEquals("Check out my track Ridge Loop, recorded with Wyoming Hunting for Android", helper.getTrackPostTitle("Ridge Loop"));
		assertEquals("Check out my waypoint Elk Camp, marked with Wyoming Hunting for Android", helper.getWaypointPostTitle("Elk Camp"));
	}
}
