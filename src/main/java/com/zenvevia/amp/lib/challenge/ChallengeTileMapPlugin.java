/*
 * Holds no state; its public no-argument constructor is the whole class.
 */
package com.zenvevia.amp.lib.challenge;

/**
 * Tile plugin for challenge maps, given to the default map helper.
 */
public class ChallengeTileMapPlugin {

	public ChallengeTileMapPlugin() {
	}
}
