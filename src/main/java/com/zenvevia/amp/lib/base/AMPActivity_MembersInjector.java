/*
 * Takes one helper per call from the provider. BaseActivityHelper has an @Inject constructor, so
 * the graph can build it.
 */
package com.zenvevia.amp.lib.base;

import javax.inject.Provider;

/**
 * Static setters for the fields AMPActivity declares; subclass injectors call them.
 */
public final class AMPActivity_MembersInjector {

  public static void injectHelper(AMPActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
