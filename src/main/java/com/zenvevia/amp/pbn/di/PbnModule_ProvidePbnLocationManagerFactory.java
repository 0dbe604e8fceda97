/*
 * Adapts PbnModule.providePbnLocationManager to Dagger's Factory interface. Each get calls the
 * module method afresh and rejects a null result with the given message, so get never returns
 * null. The static proxy calls the same method on a supplied module without that check.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.pbn.PbnLocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PbnModule_ProvidePbnLocationManagerFactory
    implements Factory<PbnLocationManager> {
  private final PbnModule module;

  public PbnModule_ProvidePbnLocationManagerFactory(PbnModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PbnLocationManager get() {
    // No caching happens here; the module method runs on every get, so each call yields a new
    // manager.
    return Preconditions.checkNotNull(
        module.providePbnLocationManager(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PbnLocationManager> create(PbnModule module) {
    return new PbnModule_ProvidePbnLocationManagerFactory(module);
  }

  /** Proxies {@link PbnModule#providePbnLocationManager()}. */
  public static PbnLocationManager proxyProvidePbnLocationManager(PbnModule instance) {
    return instance.providePbnLocationManager();
  }
}
