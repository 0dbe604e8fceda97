/*
 * Fills the two injected dependencies of a PbnMapStateDelegate, a location manager and a debug
 * plugin. It hands their providers to the static helpers of MapStateDelegate_MembersInjector. The
 * constructor and create store the two providers once, and injectMembers applies them to each
 * instance it is given.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.GpsMapDebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PbnMapStateDelegate_MembersInjector implements MembersInjector<PbnMapStateDelegate> {
  private final Provider<AmpLocationManager> lmProvider;

  private final Provider<GpsMapDebugPlugin> debugPluginProvider;

  public PbnMapStateDelegate_MembersInjector(Provider<AmpLocationManager> lmProvider,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {  
    // These asserts run only with -ea. Otherwise a null provider is stored and fails only when it
    // is used.
    assert lmProvider != null;
    this.lmProvider = lmProvider;
    assert debugPluginProvider != null;
    this.debugPluginProvider = debugPluginProvider;
  }

  public static MembersInjector<PbnMapStateDelegate> create(
      Provider<AmpLocationManager> lmProvider, Provider<GpsMapDebugPlugin> debugPluginProvider) {  
    return new PbnMapStateDelegate_MembersInjector(lmProvider, debugPluginProvider);
  }

  @Override
  public void injectMembers(PbnMapStateDelegate instance) {
    // A null instance is rejected with an explicit NullPointerException before either provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers rather than values are passed on, so MapStateDelegate_MembersInjector's helpers
    // decide when each get() runs.
    MapStateDelegate_MembersInjector.injectLm(instance, lmProvider);
    MapStateDelegate_MembersInjector.injectDebugPlugin(instance, debugPluginProvider);
  }
}
