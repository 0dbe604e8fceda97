package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * Screen showing a geocache's coordinates.
 */
public class GeocacheCoordinatesActivity extends OcnActivity {
}
