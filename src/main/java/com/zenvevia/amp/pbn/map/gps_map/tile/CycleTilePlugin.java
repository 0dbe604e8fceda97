/*
 * Gives TileMapPlugin an injectable no-argument constructor so the injector can create it.
 */
package com.zenvevia.amp.pbn.map.gps_map.tile;

import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;

import javax.inject.Inject;

/**
 * Tile plugin of the cycle maps. Only its type is in this build.
 */
public class CycleTilePlugin extends TileMapPlugin {

	@Inject
	public CycleTilePlugin() {
	}
}
