package com.zenvevia.amp.pbn.map.gps_map.sos;

import com.zenvevia.amp.pbn.map.gps_map.share.AbstractSharingActivity;

/**
 * The SOS alert screen (named by the activity graph and the manifest only).
 */
public class SosActivity extends AbstractSharingActivity {
}
