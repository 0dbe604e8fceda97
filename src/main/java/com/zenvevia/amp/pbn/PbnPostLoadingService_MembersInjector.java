/*
 * Fills the injected members of a PbnPostLoadingService after it has been built. One Provider per
 * dependency is received through the constructor or create and kept in a final field. On
 * injectMembers each provider is passed with the instance to the matching static method of
 * PostLoadingService_MembersInjector, so the per-field work lives in the parent type's injector.
 * The calls run in a fixed order: service-to-table map, callable service, message manager, then
 * download-messages callable.
 */
package com.zenvevia.amp.pbn;

import com.zenvevia.amp.lib.PostLoadingService_MembersInjector;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PbnPostLoadingService_MembersInjector
    implements MembersInjector<PbnPostLoadingService> {
  private final Provider<ServiceToTableMap> serviceToTableMapProvider;
  private final Provider<SyncCallableService> callableSvcProvider;
  private final Provider<MessageManager> messageManagerProvider;
  private final Provider<DownloadMessagesCallable> downloadMessagesCallableProvider;

  public PbnPostLoadingService_MembersInjector(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    // The asserts check each provider only when Java assertions are enabled; the fields they guard
    // are final and are set once here.
    assert serviceToTableMapProvider != null;
    this.serviceToTableMapProvider = serviceToTableMapProvider;
    assert callableSvcProvider != null;
    this.callableSvcProvider = callableSvcProvider;
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
    assert downloadMessagesCallableProvider != null;
    this.downloadMessagesCallableProvider = downloadMessagesCallableProvider;
  }

  public static MembersInjector<PbnPostLoadingService> create(
      Provider<ServiceToTableMap> serviceToTableMapProvider,
      Provider<SyncCallableService> callableSvcProvider,
      Provider<MessageManager> messageManagerProvider,
      Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    // Static entry point that just forwards all four providers, unchanged and in the same order,
    // to the constructor.
    return new PbnPostLoadingService_MembersInjector(
        serviceToTableMapProvider,
        callableSvcProvider,
        messageManagerProvider,
        downloadMessagesCallableProvider);
  }

  @Override
  public void injectMembers(PbnPostLoadingService instance) {
    // A null target is rejected before any provider is touched, so no inject call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The same instance goes to each of the four static calls below, each paired with its own
    // stored provider.
    PostLoadingService_MembersInjector.injectServiceToTableMap(
        instance, serviceToTableMapProvider);
    PostLoadingService_MembersInjector.injectCallableSvc(instance, callableSvcProvider);
    PostLoadingService_MembersInjector.injectMessageManager(instance, messageManagerProvider);
    PostLoadingService_MembersInjector.injectDownloadMessagesCallable(
        instance, downloadMessagesCallableProvider);
  }
}
