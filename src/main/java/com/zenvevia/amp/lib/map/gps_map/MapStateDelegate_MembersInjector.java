/*
 * Fills MapStateDelegate's two @Inject fields, the location manager and the debug plugin, from
 * providers given at construction; injectMembers sets both, and the static methods set one each.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.locations.AmpLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapStateDelegate_MembersInjector implements MembersInjector<MapStateDelegate> {
  private final Provider<AmpLocationManager> lmProvider;

  private final Provider<GpsMapDebugPlugin> debugPluginProvider;

  public MapStateDelegate_MembersInjector(Provider<AmpLocationManager> lmProvider,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert lmProvider != null;
    this.lmProvider = lmProvider;
    assert debugPluginProvider != null;
    this.debugPluginProvider = debugPluginProvider;
  }

  public static MembersInjector<MapStateDelegate> create(Provider<AmpLocationManager> lmProvider,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {
    return new MapStateDelegate_MembersInjector(lmProvider, debugPluginProvider);
  }

  @Override
  public void injectMembers(MapStateDelegate instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The location manager comes first; if its provider throws, the debug plugin is left unset.
    instance.lm = lmProvider.get();
    instance.debugPlugin = debugPluginProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectLm(MapStateDelegate instance, Provider<AmpLocationManager> lmProvider) {
    instance.lm = lmProvider.get();
  }

  public static void injectDebugPlugin(MapStateDelegate instance,
      Provider<GpsMapDebugPlugin> debugPluginProvider) {
    instance.debugPlugin = debugPluginProvider.get();
  }
}
