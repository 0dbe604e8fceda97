/*
 * Supplies TrackService instances for Dagger. Each get constructs a new service with the
 * no-argument constructor. It then passes the service through the stored TrackService members
 * injector, so locationManager and navManager are filled before the caller gets it.
 */
package com.zenvevia.amp.pbn.map.gps_map.track;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TrackService_Factory implements Factory<TrackService> {
  private final MembersInjector<TrackService> trackServiceMembersInjector;

  public TrackService_Factory(MembersInjector<TrackService> trackServiceMembersInjector) {  
    assert trackServiceMembersInjector != null;
    this.trackServiceMembersInjector = trackServiceMembersInjector;
  }

  @Override
  public TrackService get() {
    // MembersInjectors.injectMembers hands back the instance it was given.
    return MembersInjectors.injectMembers(trackServiceMembersInjector, new TrackService());
  }

  public static Factory<TrackService> create(MembersInjector<TrackService> trackServiceMembersInjector) {
    return new TrackService_Factory(trackServiceMembersInjector);
  }
}
