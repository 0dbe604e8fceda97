/*
 * Creates a new GpsObjectService on each get, constructing it with the Activity from
 * activityProvider and then running the members injector on it before returning it.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GpsObjectService_Factory implements Factory<GpsObjectService> {
  private final MembersInjector<GpsObjectService> gpsObjectServiceMembersInjector;

  private final Provider<Activity> activityProvider;

  public GpsObjectService_Factory(
      MembersInjector<GpsObjectService> gpsObjectServiceMembersInjector,
      Provider<Activity> activityProvider) {
    assert gpsObjectServiceMembersInjector != null;
    this.gpsObjectServiceMembersInjector = gpsObjectServiceMembersInjector;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public GpsObjectService get() {
    // The constructor runs before member injection, so injected fields are still unset inside the
    // GpsObjectService constructor.
    return MembersInjectors.injectMembers(
        gpsObjectServiceMembersInjector, new GpsObjectService(activityProvider.get()));
  }

  public static Factory<GpsObjectService> create(
      MembersInjector<GpsObjectService> gpsObjectServiceMembersInjector,
      Provider<Activity> activityProvider) {
    return new GpsObjectService_Factory(gpsObjectServiceMembersInjector, activityProvider);
  }
}
