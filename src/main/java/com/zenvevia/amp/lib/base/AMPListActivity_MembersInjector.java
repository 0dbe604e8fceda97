/*
 * Two setters, each pulling one value from its provider into a protected field of AMPListActivity.
 * A subclass injector calls both to fill the inherited fields.
 */
package com.zenvevia.amp.lib.base;

import com.zenvevia.amp.lib.ServiceManager;

import javax.inject.Provider;

/**
 * Static setters for the fields AMPListActivity declares; subclass injectors call them.
 */
public final class AMPListActivity_MembersInjector {

  public static void injectServiceManager(
      AMPListActivity instance, Provider<ServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectHelper(AMPListActivity instance, Provider<BaseActivityHelper> helperProvider) {
    instance.helper = helperProvider.get();
  }
}
