package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * Detail screen of a challenge geocache (started with GeocacheId).
 */
public class GeocacheDetailActivity extends OcnActivity {
}
