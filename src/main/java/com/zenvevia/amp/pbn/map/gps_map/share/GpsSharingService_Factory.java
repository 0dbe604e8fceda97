/*
 * Supplies GpsSharingService instances: each get builds one with the constructor and then runs the
 * members injector on it, which sets hostProvider and locationManager.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class GpsSharingService_Factory implements Factory<GpsSharingService> {
  private final MembersInjector<GpsSharingService> gpsSharingServiceMembersInjector;

  public GpsSharingService_Factory(
      MembersInjector<GpsSharingService> gpsSharingServiceMembersInjector) {
    assert gpsSharingServiceMembersInjector != null;
    this.gpsSharingServiceMembersInjector = gpsSharingServiceMembersInjector;
  }

  @Override
  public GpsSharingService get() {
    // The constructor also injects its own fields through the application component, so the
    // injector then sets these fields again.
    return MembersInjectors.injectMembers(
        gpsSharingServiceMembersInjector, new GpsSharingService());
  }

  public static Factory<GpsSharingService> create(
      MembersInjector<GpsSharingService> gpsSharingServiceMembersInjector) {
    return new GpsSharingService_Factory(gpsSharingServiceMembersInjector);
  }
}
