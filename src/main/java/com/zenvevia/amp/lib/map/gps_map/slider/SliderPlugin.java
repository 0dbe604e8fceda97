/*
 * Holds no fields and no behaviour; it has only a no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map.slider;

/**
 * Map plugin for the map's slide-out panel; the map helpers receive it through their constructor.
 */
public class SliderPlugin {

	public SliderPlugin() {
	}
}
