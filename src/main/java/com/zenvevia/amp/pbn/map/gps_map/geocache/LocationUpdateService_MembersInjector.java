/*
 * Fills a LocationUpdateService's location manager field from a single provider, through either
 * injectMembers, which rejects a null service, or the static injectLocManager.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdateService_MembersInjector implements
    MembersInjector<LocationUpdateService> {
  private final Provider<AmpLocationManager> locManagerProvider;

  /**
   * The assert is checked only with JVM assertions enabled. Otherwise a null provider fails at
   * get() during injection.
   */
  public LocationUpdateService_MembersInjector(Provider<AmpLocationManager> locManagerProvider) {
    assert locManagerProvider != null;
    this.locManagerProvider = locManagerProvider;
  }

  public static MembersInjector<LocationUpdateService> create(
      Provider<AmpLocationManager> locManagerProvider) {
    return new LocationUpdateService_MembersInjector(locManagerProvider);
  }

  @Override
  public void injectMembers(LocationUpdateService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Takes a value from the provider again for each service injected.
    instance.locManager = locManagerProvider.get();
  }

  public static void injectLocManager(LocationUpdateService instance,
      Provider<AmpLocationManager> locManagerProvider) {
    instance.locManager = locManagerProvider.get();
  }
}
