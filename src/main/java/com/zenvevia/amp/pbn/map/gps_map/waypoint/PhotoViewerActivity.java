/*
 * Declares only an injected navigation manager, which stays null until injection runs.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AMPActivity;

import javax.inject.Inject;

/**
 * Viewer of a waypoint's photos. Only its type is in this build.
 */
public class PhotoViewerActivity extends AMPActivity {
	@Inject protected NavigationManager navManager;
}
