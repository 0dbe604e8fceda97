/*
 * Field setters for the two fields LoadingService declares. Each calls get() on its provider once
 * per injection and stores the value.
 */
package com.zenvevia.amp.lib.sync;

import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventService;

import javax.inject.Provider;

/**
 * Static setters for the fields LoadingService declares; subclass injectors call them.
 */
public final class LoadingService_MembersInjector {

  public static void injectEventSvc(LoadingService instance, Provider<EventService> eventSvcProvider) {
    // The instance obtained at injection time is kept, so a later change in the provider's binding
    // does not reach this field.
    instance.eventSvc = eventSvcProvider.get();
  }

  public static void injectHostProvider(LoadingService instance, Provider<HostProvider> hostProvider) {
    instance.hostProvider = hostProvider.get();
  }
}
