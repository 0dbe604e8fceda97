/*
 * Declares only an injected navigation manager, which stays null until injection runs.
 */
package com.zenvevia.amp.pbn.map.gps_map.tile;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AMPActivity;

import javax.inject.Inject;

/**
 * Kindle form of the cycle tile map. Only its type is in this build.
 */
public class CycleKindleTileMapActivity extends AMPActivity {
	@Inject protected NavigationManager navManager;
}
