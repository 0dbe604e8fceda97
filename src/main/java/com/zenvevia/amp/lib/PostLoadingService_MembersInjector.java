/*
 * Each setter takes one value from its provider and writes it into the matching protected field of
 * PostLoadingService. A subclass's injector can therefore fill the inherited fields without
 * knowing where they come from.
 */
package com.zenvevia.amp.lib;

import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;

/**
 * Static setters for the fields PostLoadingService declares; subclass injectors call them.
 */
public final class PostLoadingService_MembersInjector {

  public static void injectServiceToTableMap(
      PostLoadingService instance, javax.inject.Provider<ServiceToTableMap> serviceToTableMapProvider) {
    // provider.get() runs on every call, so whether the value is shared depends on the provider's
    // scope; ServiceToTableMap, for example, is a singleton in AmpModule.
    instance.serviceToTableMap = serviceToTableMapProvider.get();
  }

  public static void injectCallableSvc(
      PostLoadingService instance, javax.inject.Provider<SyncCallableService> callableSvcProvider) {
    instance.callableSvc = callableSvcProvider.get();
  }

  public static void injectMessageManager(
      PostLoadingService instance, javax.inject.Provider<MessageManager> messageManagerProvider) {
    instance.messageManager = messageManagerProvider.get();
  }

  public static void injectDownloadMessagesCallable(
      PostLoadingService instance,
      javax.inject.Provider<DownloadMessagesCallable> downloadMessagesCallableProvider) {
    instance.downloadMessagesCallable = downloadMessagesCallableProvider.get();
  }
}
