/*
 * Produces PbnMapSettings objects on demand. Each get() builds a new instance with the no-argument
 * constructor and runs the stored MembersInjector over it before returning it.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PbnMapSettings_Factory implements Factory<PbnMapSettings> {
  private final MembersInjector<PbnMapSettings> pbnMapSettingsMembersInjector;

  public PbnMapSettings_Factory(MembersInjector<PbnMapSettings> pbnMapSettingsMembersInjector) {  
    assert pbnMapSettingsMembersInjector != null;
    this.pbnMapSettingsMembersInjector = pbnMapSettingsMembersInjector;
  }

  @Override
  public PbnMapSettings get() {  
    // Nothing is cached here, so two get() calls return two distinct, separately injected objects.
    return MembersInjectors.injectMembers(pbnMapSettingsMembersInjector, new PbnMapSettings());
  }

  public static Factory<PbnMapSettings> create(
      MembersInjector<PbnMapSettings> pbnMapSettingsMembersInjector) {  
    return new PbnMapSettings_Factory(pbnMapSettingsMembersInjector);
  }
}
