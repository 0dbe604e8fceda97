/*
 * Builds PbnMapStateDelegate instances for injection. get() creates one with the @Inject
 * no-argument constructor and passes it through the stored MembersInjector before returning it.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PbnMapStateDelegate_Factory implements Factory<PbnMapStateDelegate> {
  private final MembersInjector<PbnMapStateDelegate> pbnMapStateDelegateMembersInjector;

  public PbnMapStateDelegate_Factory(
      MembersInjector<PbnMapStateDelegate> pbnMapStateDelegateMembersInjector) {  
    // This assert runs only with -ea. Without it, a null injector is stored as is.
    assert pbnMapStateDelegateMembersInjector != null;
    this.pbnMapStateDelegateMembersInjector = pbnMapStateDelegateMembersInjector;
  }

  @Override
  public PbnMapStateDelegate get() {  
    // Returns a fresh, injected delegate on every call. Nothing is cached between calls.
    return MembersInjectors.injectMembers(
        pbnMapStateDelegateMembersInjector, new PbnMapStateDelegate());
  }

  public static Factory<PbnMapStateDelegate> create(
      MembersInjector<PbnMapStateDelegate> pbnMapStateDelegateMembersInjector) {  
    return new PbnMapStateDelegate_Factory(pbnMapStateDelegateMembersInjector);
  }
}
