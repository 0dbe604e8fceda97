/*
 * OCN list screen holding an injected PbnFacebookHelper and PbnNavigationManagerImpl in
 * package-private fields.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import javax.inject.Inject;

/**
 * List of the player's geocache challenges and their status.
 */
public class GeocacheMyStatusListActivity extends OcnListActivity {

	@Inject
	PbnFacebookHelper facebookHelper;

	@Inject
	PbnNavigationManagerImpl navManager;
}
