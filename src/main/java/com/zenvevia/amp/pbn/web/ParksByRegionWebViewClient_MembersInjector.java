/*
 * Fills the location-manager and navigation-manager fields of a ParksByRegionWebViewClient from
 * two providers kept since construction. injectMembers first rejects a null instance. It then
 * hands each field to a static helper on AmpWebViewClient_MembersInjector, so both inherited
 * fields are set the same way as for that base client.
 */
package com.zenvevia.amp.pbn.web;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.web.AmpWebViewClient_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParksByRegionWebViewClient_MembersInjector
    implements MembersInjector<ParksByRegionWebViewClient> {
  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<NavigationManager> navManagerProvider;

  public ParksByRegionWebViewClient_MembersInjector(
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<ParksByRegionWebViewClient> create(
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new ParksByRegionWebViewClient_MembersInjector(locationManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(ParksByRegionWebViewClient instance) {
    // A null instance fails at once with a NullPointerException, before either provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed, not a value from it, so calling get() is left to the helper.
    AmpWebViewClient_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    AmpWebViewClient_MembersInjector.injectNavManager(instance, navManagerProvider);
  }
}
