/*
 * Keeps one TRACK marker for each stored track that has a start point, and maps each marker to its
 * track so that a clicked marker leads to that track's edit screen. init must run before
 * resumeMap, because resumeMap needs the MapController. Each resumeMap rebuilds every marker from
 * TrackManager, so handleTrackMarkerClick only recognises markers from the latest rebuild.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvevia.amp.lib.map.AmpMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerInfo;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap.MarkerType;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;
import com.zenvevia.amp.lib.map.gps_map.track.Track;
import com.zenvevia.amp.pbn.map.gps_map.track.TrackManager;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Shows where each stored track starts (a TRACK marker) and opens a track's edit screen from its
 * info window.
 */
public class TrackRecordingPlugin extends AmpMapPlugin {
	private MapController mapController;
	/**
	 * Maps each marker to its track; a LinkedHashMap keeps the tracks in insertion order, and
	 * lookups use MapMarker's equals and hashCode.
	 */
	private final Map<MapMarker, Track> trackMarkers = new LinkedHashMap<MapMarker, Track>();

	@Inject
	public TrackRecordingPlugin() {
	}

	public void init(View view, Activity activity, MapController mapController, MapStateDelegate mapStateDelegate) {
		// The base class keeps the activity; view and mapStateDelegate are not used.
		super.init(activity);
		this.mapController = mapController;
	}

	/**
	 * Puts a marker at the start of each stored track, in place of the ones shown before. A track
	 * without points gets none.
	 */
	public void resumeMap() {
		// Old markers come off the map before the map of markers is cleared; otherwise they would
		// stay drawn with no entry left to open them.
		for (MapMarker marker : trackMarkers.keySet()) {
			marker.remove();
		}
		trackMarkers.clear();
		for (Track track : TrackManager.getTracks()) {
			// Checked first because getPoint() is called on the start point.
			if (track.getStartPoint() != null) {
				LatLngPair start = track.getStartPoint().getPoint();
				MapMarker marker = mapController.addMarker(start.latitude, start.longitude,
						new MarkerInfo(MarkerType.TRACK), null, true, false);
				trackMarkers.put(marker, track);
			}
		}
	}

	/**
	 * Opens the edit screen of the marker's track for result 0, as a waypoint's is opened.
	 */
	public void handleTrackMarkerClick(MapMarker mapMarker) {
		Track track = trackMarkers.get(mapMarker);
		if (track != null && getActivity() != null) {
			Intent intent = new Intent(getActivity(), GPSObjectEditActivity.class);
			intent.putExtra("Type", "Track");
			intent.putExtra("Id", track.getId());
			getActivity().startActivityForResult(intent, 0);
		}
	}
}
