/*
 * Prepares Facebook post content for tracks and waypoints. A track's static map image is chosen by
 * centering between its start and end points and picking a zoom level from their larger coordinate
 * difference. The resulting URL is fetched either synchronously through generateTrackMap or in the
 * background through the GenerateTrackMap task. Post titles are built by formatting string
 * resources with the item title and the extended app name.
 */
package com.zenvevia.amp.pbn.sn;

import android.os.AsyncTask;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.lib.sn.facebook.FacebookHelper;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.share.StaticMapUrlGenerator;

import javax.inject.Inject;

public class PbnFacebookHelper extends FacebookHelper {
    @Inject
    public PbnFacebookHelper() {

    }

    /**
     * AsyncTask version of generateTrackMap, so the HTTP fetch runs on a background thread and its
     * text becomes the task result.
     */
    private class GenerateTrackMap extends AsyncTask<Track, Void, String> {
        @Override
        protected String doInBackground(Track... params) {
            // Only the first track is used. Calling execute with no tracks would throw
            // ArrayIndexOutOfBoundsException.
            Track track = params[0];

            LatLngPair startPoint = track.getStartPoint().getPoint();
            LatLngPair endPoint = track.getEndPoint().getPoint();

            // The center is the plain average of both endpoints. For latitudes 10 and 20 it is 15.
            double midLat = (startPoint.latitude + endPoint.latitude) / 2;
            double midLong = (startPoint.longitude + endPoint.longitude) / 2;

            double fullSpan = 360;

            double diffLatCenter = Math.abs(startPoint.latitude - endPoint.latitude);
            double diffLongCenter = Math.abs(startPoint.longitude - endPoint.longitude);

            // The wider axis decides the zoom, so the whole start-to-end span fits in the image.
            double diffDegree = diffLatCenter > diffLongCenter ? diffLatCenter : diffLongCenter;

            int zoom = 0;
            float span;
            // Halves span from 360 until it no longer exceeds the larger difference, for at most 16
            // steps, then backs off one level. For a difference of 1.0, span stops at 0.703125 with
            // zoom 9, giving 8. Identical points give 15. Differences under 360 never give a result
            // below 0.
            for (span = (float) fullSpan; span > diffDegree && zoom < 16; span /= 2, zoom++) {
            }
            --zoom;

            String url = StaticMapUrlGenerator.getTrackStaticMapUrl(new LatLngPair(midLat, midLong), startPoint, endPoint, zoom);
            // The text returned by HttpAmpService for the built URL is the task's result.
            return new HttpAmpService(url).getString();
        }
    }

    /**
     * Runs on the caller's thread, including the network request, so it must not be called on the
     * main thread.
     */
    public String generateTrackMap(Track track) {
        LatLngPair startPoint = track.getStartPoint().getPoint();
        LatLngPair endPoint = track.getEndPoint().getPoint();

        double midLat = (startPoint.latitude + endPoint.latitude) / 2;
        double midLong = (startPoint.longitude + endPoint.longitude) / 2;

        double fullSpan = 360;

        double diffLatCenter = Math.abs(startPoint.latitude - endPoint.latitude);
        double diffLongCenter = Math.abs(startPoint.longitude - endPoint.longitude);

        double diffDegree = diffLatCenter > diffLongCenter ? diffLatCenter : diffLongCenter;

        int zoom = 0;
        float span;
        // Same zoom search as in GenerateTrackMap: a difference of 1.0 gives 8, and identical points
        // give 15.
        for (span = (float) fullSpan; span > diffDegree && zoom < 16; span /= 2, zoom++) {
        }
        --zoom;

        String url = StaticMapUrlGenerator.getTrackStaticMapUrl(new LatLngPair(midLat, midLong), startPoint, endPoint, zoom);
        return new HttpAmpService(url).getString();
    }

    /**
     * The resource mask takes two arguments in order: the track title, then the extended app name.
     * LibraryApplication.context must already be set.
     */
    public String getTrackPostTitle(String title) {
        String mask = LibraryApplication.context.getResources().getString(R.string.fb_track_post);
        return String.format(mask, title, LibraryApplication.context.getResources().getString(R.string.extended_app_name));
    }

    /**
     * Same formatting as getTrackPostTitle, but with the waypoint post resource.
     */
    public String getWaypointPostTitle(String title) {
        String mask = LibraryApplication.context.getResources().getString(R.string.fb_waypoint_post);
        return String.format(mask, title, LibraryApplication.context.getResources().getString(R.string.extended_app_name));
    }

}
