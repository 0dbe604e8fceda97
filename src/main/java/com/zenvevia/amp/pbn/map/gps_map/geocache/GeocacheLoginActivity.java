package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * Plain stand-in for the sign-in service's login screen (started for a result with Name and
 * ChallengeStarted); it shows nothing and logs nobody in.
 */
public class GeocacheLoginActivity extends OcnActivity {
}
