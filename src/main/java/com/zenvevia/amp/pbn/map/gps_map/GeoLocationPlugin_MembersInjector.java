/*
 * Sets the lm field of a GeoLocationPlugin from a single provider. injectMembers refuses a null
 * instance, while the static injectLm writes the field without that check.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeoLocationPlugin_MembersInjector
    implements MembersInjector<GeoLocationPlugin> {
  private final Provider<AmpLocationManager> lmProvider;

  public GeoLocationPlugin_MembersInjector(Provider<AmpLocationManager> lmProvider) {
    assert lmProvider != null;
    this.lmProvider = lmProvider;
  }

  public static MembersInjector<GeoLocationPlugin> create(
      Provider<AmpLocationManager> lmProvider) {
    return new GeoLocationPlugin_MembersInjector(lmProvider);
  }

  @Override
  public void injectMembers(GeoLocationPlugin instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether plugins share one location manager depends on
    // what the provider returns.
    instance.lm = lmProvider.get();
  }

  public static void injectLm(GeoLocationPlugin instance, Provider<AmpLocationManager> lmProvider) {
    instance.lm = lmProvider.get();
  }
}
