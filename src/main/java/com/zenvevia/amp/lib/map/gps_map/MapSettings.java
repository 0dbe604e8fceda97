/*
 * Reads map options from a Bundle by fixed keys, each with a default when absent, and holds the
 * initial center and zoom that map code sets and reads later.
 */
package com.zenvevia.amp.lib.map.gps_map;

import android.os.Bundle;

import com.zenvevia.amp.lib.map.gps_map.model.LatLngPair;

/**
 * What a map screen was asked to show: the arguments it was started with (the activity's extras)
 * and the camera it starts at.
 */
public class MapSettings {

	/**
	 * Never null: it starts empty and setArguments replaces null with an empty bundle.
	 */
	private Bundle arguments = new Bundle();
	private LatLngPair initialMapCenter;
	/**
	 * Zoom used until setInitialZoomLevel is called.
	 */
	private int initialZoomLevel = 12;

	public MapSettings() {
	}

	public void setArguments(Bundle arguments) {
		this.arguments = arguments != null ? arguments : new Bundle();
	}

	public Bundle getArguments() {
		return arguments;
	}

	/**
	 * 0 when not given.
	 */
	public int getMinZoom() {
		return arguments.getInt("MinZoom", 0);
	}

	/**
	 * 0 when not given.
	 */
	public int getMaxZoom() {
		return arguments.getInt("MaxZoom", 0);
	}

	public String getName() {
		// Null when the MapName key is absent.
		return arguments.getString("MapName");
	}

	public boolean showNearMe() {
		return arguments.getBoolean("ShowNearMe", false);
	}

	public boolean isTiledMap() {
		return arguments.getBoolean("TiledMap", false);
	}

	public LatLngPair getInitialMapCenter() {
		return initialMapCenter;
	}

	public void setInitialMapCenter(LatLngPair initialMapCenter) {
		this.initialMapCenter = initialMapCenter;
	}

	public int getInitialZoomLevel() {
		return initialZoomLevel;
	}

	public void setInitialZoomLevel(int initialZoomLevel) {
		this.initialZoomLevel = initialZoomLevel;
	}
}
