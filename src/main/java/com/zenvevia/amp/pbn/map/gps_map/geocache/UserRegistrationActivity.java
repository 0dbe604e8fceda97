package com.zenvevia.amp.pbn.map.gps_map.geocache;

/**
 * Screen to create a geocache (OCN) account.
 */
public class UserRegistrationActivity extends OcnActivity {
}
