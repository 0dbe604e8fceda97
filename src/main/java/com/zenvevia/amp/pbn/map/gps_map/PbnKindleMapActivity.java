package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.base.AMPActivity;

/**
 * Kindle form of the GPS map. Only its type is in this build.
 */
public class PbnKindleMapActivity extends AMPActivity {
}
