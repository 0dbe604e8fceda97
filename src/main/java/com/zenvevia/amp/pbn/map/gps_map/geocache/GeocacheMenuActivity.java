package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * The geocache menu a player reaches after logging in.
 */
public class GeocacheMenuActivity extends OcnActivity {
}
