/*
 * Holds no fields and no behaviour; it has only a no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map.locations;

/**
 * Delegate injected into MapLifecycleHelper.
 */
public class LocationDelegate {

	public LocationDelegate() {
	}
}
