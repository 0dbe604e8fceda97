/*
 * A WebViewClient base that only adds two field-injected managers; both stay null until an
 * injector sets them.
 */
package com.zenvevia.amp.lib.web;

import android.webkit.WebViewClient;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import javax.inject.Inject;

public class AmpWebViewClient extends WebViewClient {

	@Inject
	protected AmpLocationManager locationManager;

	@Inject
	protected NavigationManager navManager;
}
