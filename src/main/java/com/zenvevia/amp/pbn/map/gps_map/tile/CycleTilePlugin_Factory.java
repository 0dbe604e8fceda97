/*
 * Builds CycleTilePlugin objects for Dagger. Each get call creates a new plugin with its
 * no-argument constructor and runs the stored members injector on it before returning it, so
 * callers only ever receive a plugin whose injected fields are already set.
 */
package com.zenvevia.amp.pbn.map.gps_map.tile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CycleTilePlugin_Factory implements Factory<CycleTilePlugin> {
  private final MembersInjector<CycleTilePlugin> cycleTilePluginMembersInjector;

  public CycleTilePlugin_Factory(MembersInjector<CycleTilePlugin> cycleTilePluginMembersInjector) {  
    // The assert only runs when JVM assertions are enabled.
    assert cycleTilePluginMembersInjector != null;
    this.cycleTilePluginMembersInjector = cycleTilePluginMembersInjector;
  }

  @Override
  public CycleTilePlugin get() {
    return MembersInjectors.injectMembers(cycleTilePluginMembersInjector, new CycleTilePlugin());
  }

  public static Factory<CycleTilePlugin> create(MembersInjector<CycleTilePlugin> cycleTilePluginMembersInjector) {
    return new CycleTilePlugin_Factory(cycleTilePluginMembersInjector);
  }
}
