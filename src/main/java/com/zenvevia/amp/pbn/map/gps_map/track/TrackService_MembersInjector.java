/*
 * Fills the two injected fields of a TrackService, locationManager and navManager, from providers
 * stored at construction. injectMembers sets both fields for a non-null target. The two static
 * methods each set one field from a provider passed by the caller, so other injectors can reuse
 * them.
 */
package com.zenvevia.amp.pbn.map.gps_map.track;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackService_MembersInjector implements MembersInjector<TrackService> {
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public TrackService_MembersInjector(Provider<AmpLocationManager> locationManagerProvider, Provider<NavigationManager> navManagerProvider) {  
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<TrackService> create(Provider<AmpLocationManager> locationManagerProvider, Provider<NavigationManager> navManagerProvider) {
    return new TrackService_MembersInjector(locationManagerProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(TrackService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Location manager is set before navigation manager. Each call takes a new value from its
    // provider.
    instance.locationManager = locationManagerProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Unlike injectMembers, no null check is made on instance here.
   */
  public static void injectLocationManager(TrackService instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectNavManager(TrackService instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
