/*
 * Adapts PbnModule.providePbnLocationMananger to Dagger's Factory interface. Each get calls that
 * method on the module and throws through Preconditions.checkNotNull if it returns null. get
 * itself keeps nothing between calls, so any single-instance behaviour must come from how this
 * factory is wrapped.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.pbn.PbnLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PbnModule_ProvidePbnLocationManangerFactory
    implements Factory<PbnLocationManager> {
  private final PbnModule module;

  public PbnModule_ProvidePbnLocationManangerFactory(PbnModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PbnLocationManager get() {
    return Preconditions.checkNotNull(
        module.providePbnLocationMananger(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PbnLocationManager> create(PbnModule module) {
    return new PbnModule_ProvidePbnLocationManangerFactory(module);
  }

  /** Proxies {@link PbnModule#providePbnLocationMananger()}. */
  public static PbnLocationManager proxyProvidePbnLocationMananger(PbnModule instance) {
    // Unlike get, the proxy returns the module's result as is, with no null check.
    return instance.providePbnLocationMananger();
  }
}
