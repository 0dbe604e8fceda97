/*
 * Hands out PbnFacebookHelper instances to Dagger. Each get call builds a new helper through its
 * @Inject no-argument constructor and runs the stored members injector on it before returning it,
 * so any fields inherited from FacebookHelper are injected when the caller receives it.
 */
package com.zenvevia.amp.pbn.sn;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PbnFacebookHelper_Factory implements Factory<PbnFacebookHelper> {
  private final MembersInjector<PbnFacebookHelper> pbnFacebookHelperMembersInjector;

  public PbnFacebookHelper_Factory(MembersInjector<PbnFacebookHelper> pbnFacebookHelperMembersInjector) {  
    assert pbnFacebookHelperMembersInjector != null;
    this.pbnFacebookHelperMembersInjector = pbnFacebookHelperMembersInjector;
  }

  @Override
  public PbnFacebookHelper get() {
    // A new helper is made on every call. Reuse depends on how the binding is scoped elsewhere.
    return MembersInjectors.injectMembers(pbnFacebookHelperMembersInjector, new PbnFacebookHelper());
  }

  public static Factory<PbnFacebookHelper> create(MembersInjector<PbnFacebookHelper> pbnFacebookHelperMembersInjector) {
    return new PbnFacebookHelper_Factory(pbnFacebookHelperMembersInjector);
  }
}
