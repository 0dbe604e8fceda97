package com.zenvevia.amp.pbn.map.gps_map.sos;

/**
 * The SOS alert service (named by the activity graph only).
 */
public class SosService {
}
