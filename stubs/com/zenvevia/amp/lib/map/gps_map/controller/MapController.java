// Stand-in for the Google Maps renderer (GoogleMap / MapView behind the lib's MapController): it
// draws nothing. Markers, circles, camera, map type and gesture flags are kept in memory, the map
// "loads" on the main looper once a load listener is set, and callers (tests) can move a marker
// and fire the drag and info-window listeners as a user's touch would.
package com.zenvevia.amp.lib.map.gps_map.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.map.gps_map.MarkerInfoMap;
import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;
import com.zenvevia.amp.lib.map.gps_map.model.MapCircle;
import com.zenvevia.amp.lib.map.gps_map.model.MapMarker;

import java.util.ArrayList;
import java.util.List;

public class MapController {

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface MarkerDragListener {
		void onMarkerDragStart(MapMarker marker, MarkerInfoMap.MarkerInfo info);
		void onMarkerDrag(MapMarker marker, MarkerInfoMap.MarkerInfo info);
		void onMarkerDragEnd(MapMarker marker, MarkerInfoMap.MarkerInfo info);
	}

	public interface InfoWindowClickListener {
		void onInfoWindowClick(MapMarker marker, MarkerInfoMap.MarkerInfo info);
	}

	public interface CancelableCallback {
		void onFinish();
		void onCancel();
	}

	private final List<MapMarker> markers = new ArrayList<MapMarker>();
	private final List<MapCircle> circles = new ArrayList<MapCircle>();
	private final MarkerInfoMap markerInfoMap = new MarkerInfoMap();
	private MarkerDragListener markerDragListener;
	private InfoWindowClickListener infoWindowClickListener;
	private boolean mapInitialized;
	private int mapType = 1;
	private LatLngPair cameraCenter = new LatLngPair(0, 0);
	private float cameraZoom = 2;
	private boolean zoomControlsEnabled = true;
	private boolean scrollGesturesEnabled = true;
	private boolean myLocationEnabled;

	public MapController() {
	}

	/**
	 * The map is ready on the next turn of the main looper, as the real renderer reports it
	 * asynchronously; it then broadcasts "mapInitialized" locally and calls the listener.
	 */
	public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mapInitialized = true;
				LocalBroadcastManager.getInstance(LibraryApplication.context).sendBroadcast(new Intent("mapInitialized"));
				listener.onMapLoaded();
			}
		});
	}

	public boolean isMapInitialized() {
		return mapInitialized;
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
	}

	public int getMapType() {
		return mapType;
	}

	public void moveCamera(double latitude, double longitude) {
		cameraCenter = new LatLngPair(latitude, longitude);
	}

	public void moveCamera(double latitude, double longitude, float zoom) {
		cameraCenter = new LatLngPair(latitude, longitude);
		cameraZoom = zoom;
	}

	/**
	 * Centres the camera on the bounds; the zoom is left as it is.
	 */
	public void moveCamera(LatLngPair southWest, LatLngPair northEast, int padding) {
		cameraCenter = new LatLngPair((southWest.latitude + northEast.latitude) / 2, (southWest.longitude + northEast.longitude) / 2);
	}

	/**
	 * Nothing is animated: the camera is there at once and the callback finishes.
	 */
	public void animateCamera(LatLngPair center, CancelableCallback callback) {
		cameraCenter = center;
		callback.onFinish();
	}

	public LatLngPair getMapCenter() {
		return cameraCenter;
	}

	public float getZoom() {
		return cameraZoom;
	}

	/**
	 * Only the position is kept: the anchor, the draggable flag and the icon are dropped and no
	 * info is stored, whereas Google Maps applies the first three to the marker it draws.
	 */
	public MapMarker addMarker(double latitude, double longitude, float anchorU, float anchorV, boolean draggable, int iconResId) {
		MapMarker marker = new MapMarker(latitude, longitude);
		markers.add(marker);
		return marker;
	}

	public MapMarker addMarker(double latitude, double longitude, MarkerInfoMap.MarkerInfo markerInfo, Bitmap icon, boolean visible, boolean draggable) {
		MapMarker marker = new MapMarker(latitude, longitude);
		markers.add(marker);
		if (markerInfo != null) {
			markerInfoMap.put(marker, markerInfo);
		}
		return marker;
	}

	/**
	 * Only the centre and radius are kept: the stroke width and colour (and, in the overload
	 * below, the fill colour) are dropped, whereas Google Maps draws the circle with them.
	 */
	public MapCircle addCircle(LatLngPair center, double radius, int strokeWidth, int strokeColor) {
		MapCircle circle = new MapCircle(center, radius);
		circles.add(circle);
		return circle;
	}

	public MapCircle addCircle(LatLngPair center, double radius, int fillColor, float strokeWidth, int strokeColor) {
		MapCircle circle = new MapCircle(center, radius);
		circles.add(circle);
		return circle;
	}

	/**
	 * The markers on the map, oldest first; removed ones are left out.
	 */
	public List<MapMarker> getMarkers() {
		List<MapMarker> shown = new ArrayList<MapMarker>();
		for (MapMarker marker : markers) {
			if (!marker.isRemoved()) {
				shown.add(marker);
			}
		}
		return shown;
	}

	public List<MapCircle> getCircles() {
		List<MapCircle> shown = new ArrayList<MapCircle>();
		for (MapCircle circle : circles) {
			if (!circle.isRemoved()) {
				shown.add(circle);
			}
		}
		return shown;
	}

	public MarkerInfoMap getMarkerInfoMap() {
		return markerInfoMap;
	}

	public void setOnMarkerDragListener(MarkerDragListener listener) {
		this.markerDragListener = listener;
	}

	public void setOnInfoWindowClickListener(InfoWindowClickListener listener) {
		this.infoWindowClickListener = listener;
	}

	/**
	 * A user's drag: start, the move to the new position, then the end of the drag.
	 */
	public void dragMarker(MapMarker marker, double latitude, double longitude) {
		MarkerInfoMap.MarkerInfo info = markerInfoMap.get(marker);
		markerDragListener.onMarkerDragStart(marker, info);
		marker.setLatLngPair(latitude, longitude);
		markerDragListener.onMarkerDrag(marker, info);
		markerDragListener.onMarkerDragEnd(marker, info);
	}

	/**
	 * A user's tap on the marker's info window.
	 */
	public void clickInfoWindow(MapMarker marker) {
		infoWindowClickListener.onInfoWindowClick(marker, markerInfoMap.get(marker));
	}

	public void setZoomControlsEnabled(boolean enabled) {
		this.zoomControlsEnabled = enabled;
	}


	public void setScrollGesturesEnabled(boolean enabled) {
		this.scrollGesturesEnabled = enabled;
	}

	public void setAllGesturesEnabled(boolean enabled) {
		this.scrollGesturesEnabled = enabled;
	}


	public void setMyLocationEnabled(boolean enabled) {
		this.myLocationEnabled = enabled;
	}

}
