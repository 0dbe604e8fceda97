/*
 * Builds a GeoLocationPlugin on each get by calling its no-argument constructor and then passing
 * it through the members injector, which sets lm.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GeoLocationPlugin_Factory implements Factory<GeoLocationPlugin> {
  private final MembersInjector<GeoLocationPlugin> geoLocationPluginMembersInjector;

  public GeoLocationPlugin_Factory(
      MembersInjector<GeoLocationPlugin> geoLocationPluginMembersInjector) {
    assert geoLocationPluginMembersInjector != null;
    this.geoLocationPluginMembersInjector = geoLocationPluginMembersInjector;
  }

  @Override
  public GeoLocationPlugin get() {
    // injectMembers hands back the same instance after injection, so the returned plugin already
    // has lm.
    return MembersInjectors.injectMembers(
        geoLocationPluginMembersInjector, new GeoLocationPlugin());
  }

  public static Factory<GeoLocationPlugin> create(
      MembersInjector<GeoLocationPlugin> geoLocationPluginMembersInjector) {
    return new GeoLocationPlugin_Factory(geoLocationPluginMembersInjector);
  }
}
