/*
 * Builds a PbnServiceManager on each get call. It constructs a fresh manager with the no-argument
 * constructor and runs it through the stored members injector before returning it, so callers
 * receive a new object every time.
 */
package com.zenvevia.amp.pbn;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PbnServiceManager_Factory implements Factory<PbnServiceManager> {
  private final MembersInjector<PbnServiceManager> pbnServiceManagerMembersInjector;

  public PbnServiceManager_Factory(
      MembersInjector<PbnServiceManager> pbnServiceManagerMembersInjector) {
    assert pbnServiceManagerMembersInjector != null;
    this.pbnServiceManagerMembersInjector = pbnServiceManagerMembersInjector;
  }

  @Override
  public PbnServiceManager get() {
    return MembersInjectors.injectMembers(
        pbnServiceManagerMembersInjector, new PbnServiceManager());
  }

  public static Factory<PbnServiceManager> create(
      MembersInjector<PbnServiceManager> pbnServiceManagerMembersInjector) {
    // Static entry point equivalent to calling the constructor with the same injector.
    return new PbnServiceManager_Factory(pbnServiceManagerMembersInjector);
  }
}
