/*
 * Holds no fields and no behaviour; it has only a no-argument constructor.
 */
package com.zenvevia.amp.lib.map.gps_map.tile;

/**
 * Map plugin for tiled map layers; the map helpers receive it through their constructor.
 */
public class TileMapPlugin {

	public TileMapPlugin() {
	}
}
