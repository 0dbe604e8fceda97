/*
 * Injects a PbnLoadingService through static setters that belong to
 * AbstractLoadingService_MembersInjector and LoadingService_MembersInjector, with no setter of its
 * own. Four providers stored at construction supply a service-to-table map, a host provider, a
 * callable sync service and an event service. injectMembers rejects a null target. It then runs
 * the base-level setters before the LoadingService-level ones.
 */
package com.zenvevia.amp.pbn.sync;

import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sync.AbstractLoadingService_MembersInjector;
import com.zenvevia.amp.lib.sync.LoadingService_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PbnLoadingService_MembersInjector implements MembersInjector<PbnLoadingService> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  /**
   * One HostProvider source feeds two separate setters in injectMembers.
   */
  private final Provider<HostProvider> hostProvider;
  private final Provider<SyncCallableService> callableSvcProvider;
  private final Provider<EventService> eventSvcProvider;

  public PbnLoadingService_MembersInjector(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HostProvider> hostProvider, Provider<SyncCallableService> callableSvcProvider, Provider<EventService> eventSvcProvider) {  
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert hostProvider != null;
    this.hostProvider = hostProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert eventSvcProvider != null;
    this.eventSvcProvider = eventSvcProvider;
  }

  public static MembersInjector<PbnLoadingService> create(Provider<ServiceToTableMap> serviceToTableMapProvider, Provider<HostProvider> hostProvider, Provider<SyncCallableService> callableSvcProvider, Provider<EventService> eventSvcProvider) {
    return new PbnLoadingService_MembersInjector(serviceToTableMapProvider, hostProvider, callableSvcProvider, eventSvcProvider);
  }

  @Override
  public void injectMembers(PbnLoadingService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // AbstractLoadingService fields are filled first: the table map, the host and the callable
    // service.
    AbstractLoadingService_MembersInjector.injectServiceToTableMap(instance, serviceToTableMapProvider);
    AbstractLoadingService_MembersInjector.injectHostProvider(instance, hostProvider);
    AbstractLoadingService_MembersInjector.injectCallableSvc(instance, callableSvcProvider);
    // LoadingService fields follow. The event service is set first.
    LoadingService_MembersInjector.injectEventSvc(instance, eventSvcProvider);
    // hostProvider is read a second time here, so this field gets its own get result. It matches
    // the earlier one only if the provider returns the same object.
    LoadingService_MembersInjector.injectHostProvider(instance, hostProvider);
  }
}
