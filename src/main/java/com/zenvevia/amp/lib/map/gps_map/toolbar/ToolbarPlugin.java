/*
 * Holds no fields and no behaviour; it has only a no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map.toolbar;

/**
 * Map plugin injected into MapLifecycleHelper.
 */
public class ToolbarPlugin {

	public ToolbarPlugin() {
	}
}
