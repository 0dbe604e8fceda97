/*
 * Builds the application-wide object graph from a PbnModule and hands out its shared objects. The
 * Builder must receive a module before build(). The constructor then runs initialize once, which
 * wraps each module factory in a DoubleCheck provider, so each factory runs at most once, on the
 * first get(). The two loading services are made by the module, cast to their Pbn subclasses, and
 * filled by injectors that draw on the same singleton providers, so they share ServiceToTableMap
 * and SyncCallableService with the rest of the graph. Objects created outside the graph are filled
 * through the two inject methods.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLoadingService;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.messaging.DownloadMessagesCallable;
import com.zenvevia.amp.lib.messaging.MessageManager;
import com.zenvevia.amp.lib.schedule.EventService;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnPostLoadingService;
import com.zenvevia.amp.pbn.PbnPostLoadingService_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.geocache.LocationUpdateService;
import com.zenvevia.amp.pbn.map.gps_map.geocache.LocationUpdateService_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingService;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingService_MembersInjector;
import com.zenvevia.amp.pbn.sync.PbnLoadingService;
import com.zenvevia.amp.pbn.sync.PbnLoadingService_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The application graph, written as Dagger 2.13 generates it for PbnApplicationComponent. The
 * module's factory methods make the singletons; the loading services PbnModule makes get their
 * inherited members from their committed injectors.
 */
public final class DaggerPbnApplicationComponent implements PbnApplicationComponent {
  private Provider<NavigationManager> provideNavigationManagerProvider;

  private Provider<SyncCallableService> provideSyncCallableServiceProvider;

  private Provider<ServiceToTableMap> provideServiceToTableMapProvider;

  private Provider<ServiceManager> provideServiceManagerProvider;

  private Provider<AbstractContentSyncer> provideAbstractContentSyncerProvider;

  private Provider<AmpLocationManager> provideAmpLocationManagerProvider;

  private Provider<PbnLocationManager> providePbnLocationManangerProvider;

  /**
   * Unscoped, like the next three fields: every get() builds a new instance.
   */
  private Provider<HostProvider> hostProvider;

  private Provider<EventService> eventServiceProvider;

  private Provider<MessageManager> messageManagerProvider;

  private Provider<DownloadMessagesCallable> downloadMessagesCallableProvider;

  /**
   * Fills a PbnPostLoadingService's fields; it is read only inside the lambda behind
   * providePostLoadingServiceProvider.
   */
  private MembersInjector<PbnPostLoadingService> pbnPostLoadingServiceMembersInjector;

  private Provider<PostLoadingService> providePostLoadingServiceProvider;

  private MembersInjector<PbnLoadingService> pbnLoadingServiceMembersInjector;

  private Provider<LoadingService> provideLoadingServiceProvider;

  private MembersInjector<GpsSharingService> gpsSharingServiceMembersInjector;

  private MembersInjector<LocationUpdateService> locationUpdateServiceMembersInjector;

  private DaggerPbnApplicationComponent(Builder builder) {
    // Asserts run only when assertions are enabled; build() is the only caller and always passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final PbnModule module = builder.pbnModule;
    // Each provider assigned here is passed by value into the injectors created further down, so
    // these assignments must come before those create calls; moving a create call above them would
    // hand the injector a null provider.
    this.provideNavigationManagerProvider = DoubleCheck.provider(module::provideNavigationManager);
    this.provideSyncCallableServiceProvider = DoubleCheck.provider(module::provideSyncCallableService);
    this.provideServiceToTableMapProvider = DoubleCheck.provider(module::provideServiceToTableMap);
    this.provideServiceManagerProvider = DoubleCheck.provider(module::provideServiceManager);
    this.provideAbstractContentSyncerProvider =
        DoubleCheck.provider(module::provideAbstractContentSyncer);
    this.provideAmpLocationManagerProvider = DoubleCheck.provider(module::provideAmpLocationManager);
    // Goes through PbnModule_ProvidePbnLocationManangerFactory instead of a method reference; the
    // DoubleCheck wrap still keeps it to one instance per component.
    this.providePbnLocationManangerProvider =
        DoubleCheck.provider(PbnModule_ProvidePbnLocationManangerFactory.create(module));
    // Classes with an @Inject constructor and nothing to inject.
    this.hostProvider = HostProvider::new;
    this.eventServiceProvider = EventService::new;
    this.messageManagerProvider = MessageManager::new;
    this.downloadMessagesCallableProvider = DownloadMessagesCallable::new;

    // Receives the singleton ServiceToTableMap and SyncCallableService providers, so the
    // post-loading service gets the same instances the rest of the graph uses.
    this.pbnPostLoadingServiceMembersInjector =
        PbnPostLoadingService_MembersInjector.create(
            provideServiceToTableMapProvider,
            provideSyncCallableServiceProvider,
            messageManagerProvider,
            downloadMessagesCallableProvider);
    // The module makes the instance, and the cast to PbnPostLoadingService lets the Pbn injector
    // fill its inherited fields. A module that returns another PostLoadingService type ends in a
    // ClassCastException on the first get(). DoubleCheck makes the creation and the injection
    // happen only once.
    this.providePostLoadingServiceProvider =
        DoubleCheck.provider(
            () ->
                MembersInjectors.injectMembers(
                    pbnPostLoadingServiceMembersInjector,
                    (PbnPostLoadingService) module.providePostLoadingService()));
    // Same pattern as the post-loading service, with HostProvider and EventService in place of the
    // messaging classes.
    this.pbnLoadingServiceMembersInjector =
        PbnLoadingService_MembersInjector.create(
            provideServiceToTableMapProvider,
            hostProvider,
            provideSyncCallableServiceProvider,
            eventServiceProvider);
    // The lambda reads pbnLoadingServiceMembersInjector when it runs, which is after initialize
    // has assigned it.
    this.provideLoadingServiceProvider =
        DoubleCheck.provider(
            () ->
                MembersInjectors.injectMembers(
                    pbnLoadingServiceMembersInjector,
                    (PbnLoadingService) module.provideLoadingService()));

    // Both location injectors use the singleton AmpLocationManager provider, so injected services
    // get the same manager that ampLocationManager() returns.
    this.gpsSharingServiceMembersInjector =
        GpsSharingService_MembersInjector.create(hostProvider, provideAmpLocationManagerProvider);
    this.locationUpdateServiceMembersInjector =
        LocationUpdateService_MembersInjector.create(provideAmpLocationManagerProvider);
  }

  @Override
  public void inject(GpsSharingService gpsSharingService) {
    // Call this before the service reads its injected fields; until then they stay unset.
    gpsSharingServiceMembersInjector.injectMembers(gpsSharingService);
  }

  @Override
  public void inject(LocationUpdateService locationUpdateService) {
    locationUpdateServiceMembersInjector.injectMembers(locationUpdateService);
  }

  @Override
  public NavigationManager navigationManager() {
    // The first call runs the module factory; later calls return the cached instance.
    return provideNavigationManagerProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return provideServiceManagerProvider.get();
  }

  @Override
  public AmpLocationManager ampLocationManager() {
    return provideAmpLocationManagerProvider.get();
  }

  @Override
  public PbnLocationManager pbnLocationManager() {
    return providePbnLocationManangerProvider.get();
  }

  /**
   * Each build() creates a separate component with its own singletons, even when the same module
   * is reused.
   */
  public static final class Builder {
    private PbnModule pbnModule;

    private Builder() {}

    public PbnApplicationComponent build() {
      // A missing module is reported here, by its class name, instead of surfacing as a null
      // dereference inside initialize.
      if (pbnModule == null) {
        throw new IllegalStateException(PbnModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerPbnApplicationComponent(this);
    }

    public Builder pbnModule(PbnModule pbnModule) {
      // checkNotNull rejects null at once, so pbnModule is either a real module or was never set.
      this.pbnModule = Preconditions.checkNotNull(pbnModule);
      return this;
    }
  }
}
