/*
 * Supplies ParksByRegionWebViewClient instances to Dagger. get() builds each client with the
 * no-argument constructor and then passes it through the stored members injector, so its fields
 * are filled after construction.
 */
package com.zenvevia.amp.pbn.web;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ParksByRegionWebViewClient_Factory implements Factory<ParksByRegionWebViewClient> {
  private final MembersInjector<ParksByRegionWebViewClient>
      parksByRegionWebViewClientMembersInjector;

  public ParksByRegionWebViewClient_Factory(
      MembersInjector<ParksByRegionWebViewClient> parksByRegionWebViewClientMembersInjector) {
    assert parksByRegionWebViewClientMembersInjector != null;
    this.parksByRegionWebViewClientMembersInjector = parksByRegionWebViewClientMembersInjector;
  }

  @Override
  public ParksByRegionWebViewClient get() {
    // Each call returns a fresh client, since nothing is cached here.
    return MembersInjectors.injectMembers(
        parksByRegionWebViewClientMembersInjector, new ParksByRegionWebViewClient());
  }

  public static Factory<ParksByRegionWebViewClient> create(
      MembersInjector<ParksByRegionWebViewClient> parksByRegionWebViewClientMembersInjector) {
    return new ParksByRegionWebViewClient_Factory(parksByRegionWebViewClientMembersInjector);
  }
}
