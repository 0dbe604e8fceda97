/*
 * Creates PbnLoadingService instances for Dagger. Each get constructs a new service with the
 * no-argument constructor. The stored members injector then fills its inherited fields, and only
 * then is the service returned, so the caller never sees an uninjected service.
 */
package com.zenvevia.amp.pbn.sync;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PbnLoadingService_Factory implements Factory<PbnLoadingService> {
  private final MembersInjector<PbnLoadingService> pbnLoadingServiceMembersInjector;

  public PbnLoadingService_Factory(MembersInjector<PbnLoadingService> pbnLoadingServiceMembersInjector) {  
    assert pbnLoadingServiceMembersInjector != null;
    this.pbnLoadingServiceMembersInjector = pbnLoadingServiceMembersInjector;
  }

  @Override
  public PbnLoadingService get() {
    // injectMembers returns the same service object it was passed.
    return MembersInjectors.injectMembers(pbnLoadingServiceMembersInjector, new PbnLoadingService());
  }

  public static Factory<PbnLoadingService> create(MembersInjector<PbnLoadingService> pbnLoadingServiceMembersInjector) {
    return new PbnLoadingService_Factory(pbnLoadingServiceMembersInjector);
  }
}
