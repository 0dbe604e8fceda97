/*
 * Field setters for AbstractLoadingService. Each method calls get() on its provider once and
 * stores the result on the instance. What the field ends up holding therefore depends on how that
 * provider is scoped at the moment of injection. Subclass injectors call these setters for the
 * inherited fields.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;

import javax.inject.Provider;

/**
 * Static setters for the fields AbstractLoadingService declares; subclass injectors call them.
 */
public final class AbstractLoadingService_MembersInjector {

  public static void injectServiceToTableMap(
      AbstractLoadingService instance, Provider<ServiceToTableMap> serviceToTableMapProvider) {
    // The fields are protected, so setters that write them directly must sit in the same package
    // as the class.
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectHostProvider(
      AbstractLoadingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }

  public static void injectCallableSvc(
      AbstractLoadingService instance, Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }
}
