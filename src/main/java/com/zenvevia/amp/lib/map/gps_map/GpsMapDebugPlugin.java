/*
 * Holds no fields and no behaviour beyond its no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map;

/**
 * Debug plugin injected into MapStateDelegate.
 */
public class GpsMapDebugPlugin {

	public GpsMapDebugPlugin() {
	}
}
