/*
 * Sets AmpWebViewClient's two protected fields from providers, calling get() once per field at
 * injection time. Subclass injectors reuse these setters for the inherited fields.
 */
package com.zenvevia.amp.lib.web;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import javax.inject.Provider;

/**
 * Static setters for the fields AmpWebViewClient declares; subclass injectors call them.
 */
public final class AmpWebViewClient_MembersInjector {

  public static void injectLocationManager(
      AmpWebViewClient instance, Provider<AmpLocationManager> locationManagerProvider) {
    // Sharing the package is what lets this class write the protected field directly.
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectNavManager(
      AmpWebViewClient instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
