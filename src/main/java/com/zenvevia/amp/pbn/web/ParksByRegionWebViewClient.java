/*
 * Reuses AmpWebViewClient unchanged, under this package's own class name.
 */
package com.zenvevia.amp.pbn.web;

import com.zenvevia.amp.lib.web.AmpWebViewClient;

public class ParksByRegionWebViewClient extends AmpWebViewClient {
}
