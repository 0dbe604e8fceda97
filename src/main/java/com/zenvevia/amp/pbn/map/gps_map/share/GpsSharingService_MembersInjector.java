/*
 * Sets the two injected fields of a GpsSharingService from providers held since construction.
 * injectMembers rejects null, then fills hostProvider and locationManager in that order. The
 * static inject methods each set one field and can be called alone.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsSharingService_MembersInjector
    implements MembersInjector<GpsSharingService> {
  private final Provider<HostProvider> hostProvider;
  private final Provider<AmpLocationManager> locationManagerProvider;

  public GpsSharingService_MembersInjector(
      Provider<HostProvider> hostProvider,
      Provider<AmpLocationManager> locationManagerProvider) {
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<GpsSharingService> create(
      Provider<HostProvider> hostProvider,
      Provider<AmpLocationManager> locationManagerProvider) {
    return new GpsSharingService_MembersInjector(hostProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(GpsSharingService instance) {
    // A null instance fails with a clear NullPointerException before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectHostProvider(instance, hostProvider);
    injectLocationManager(instance, locationManagerProvider);
  }

  /**
   * Calls get on the provider at every injection, so whether instances share one HostProvider
   * depends on how that provider was bound.
   */
  public static void injectHostProvider(
      GpsSharingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectLocationManager(
      GpsSharingService instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }
}
