/*
 * OCN screen holding an injected FacebookHelper in a package-private field.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.sn.facebook.FacebookHelper;

import javax.inject.Inject;

/**
 * Page telling why to register for geocaching.
 */
public class GeocacheInfoPageActivity extends OcnActivity {

	@Inject
	FacebookHelper helper;
}
