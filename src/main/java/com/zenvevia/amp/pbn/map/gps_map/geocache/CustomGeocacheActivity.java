package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * Screen to create or edit one of the user's custom geocaches (started with GeocacheId, or Latitude/Longitude).
 */
public class CustomGeocacheActivity extends OcnActivity {
}
