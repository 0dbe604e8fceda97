/*
 * Wires one activity's object graph. initialize fills every provider and members injector once, in
 * dependency order. Each inject method then passes its target to a matching injector or sets its
 * fields directly through static setters. Providers behave in three ways: forwarders ask the
 * application component on every get(); DoubleCheck wrappers call an activity-module method once
 * and reuse the result; constructor references build a new object on every get(). Both builder
 * inputs must be set before build() creates the component.
 */
package com.zenvevia.amp.pbn.di;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.AmpFragment;
import com.zenvevia.amp.lib.base.AmpFragment_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.host.HostProvider;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.GpsMapDebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.menu.HeaderFactory;
import com.zenvevia.amp.lib.menu.StaticHeaderManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.lib.web.AmpWebViewClient;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.PbnServiceManager;
import com.zenvevia.amp.pbn.PbnServiceManager_Factory;
import com.zenvevia.amp.pbn.explore.ExploreByRegionMenuFragment;
import com.zenvevia.amp.pbn.explore.ExploreLocationsListFragment;
import com.zenvevia.amp.pbn.explore.ExploreMapSliderPlugin;
import com.zenvevia.amp.pbn.explore.ExploreParksMapFragment;
import com.zenvevia.amp.pbn.explore.ExploreParksMenuFragment;
import com.zenvevia.amp.pbn.explore.ExploreParksSearchResultsFragment;
import com.zenvevia.amp.pbn.explore.ExploreSubmenuFragment;
import com.zenvevia.amp.pbn.explore.MapLegendWidget;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingBaseClass;
import com.zenvevia.amp.pbn.map.cached.KindleSelectMapActivity;
import com.zenvevia.amp.pbn.map.cached.KindleSelectMapActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.cached.SelectMapFragment;
import com.zenvevia.amp.pbn.map.cached.SelectMapFragment_MembersInjector;
import com.zenvevia.amp.pbn.map.cached.SelectMapLifecycleHelper;
import com.zenvevia.amp.pbn.map.cached.SelectMapLifecycleHelper_Factory;
import com.zenvevia.amp.pbn.map.gps_map.GPSMenuActivity;
import com.zenvevia.amp.pbn.map.gps_map.GPSMenuActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.GPSObjectEditActivity;
import com.zenvevia.amp.pbn.map.gps_map.GPSObjectEditActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.GPSOptionsActivity;
import com.zenvevia.amp.pbn.map.gps_map.GPSOptionsActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.GeoLocationPlugin;
import com.zenvevia.amp.pbn.map.gps_map.GeoLocationPlugin_Factory;
import com.zenvevia.amp.pbn.map.gps_map.GeoLocationPlugin_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.GpsObjectService;
import com.zenvevia.amp.pbn.map.gps_map.GpsObjectService_Factory;
import com.zenvevia.amp.pbn.map.gps_map.GpsObjectService_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapFragment;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapFragment_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.PbnKindleMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.PbnLifecycleHelper;
import com.zenvevia.amp.pbn.map.gps_map.PbnLifecycleHelper_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.SidebarPlugin;
import com.zenvevia.amp.pbn.map.gps_map.SidebarPlugin_Factory;
import com.zenvevia.amp.pbn.map.gps_map.TrackRecordingPlugin;
import com.zenvevia.amp.pbn.map.gps_map.TrailPlugin;
import com.zenvevia.amp.pbn.map.gps_map.WaypointPlugin;
import com.zenvevia.amp.pbn.map.gps_map.geocache.CustomGeocacheDetailActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.CustomGeocacheDetailActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheCoordinatesActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheDetailActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheLoginMenuActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheLoginMenuActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheMyStatusListActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeocacheMyStatusListActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnListActivity;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnListActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.share.AbstractSharingActivity;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingActivity;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.share.ShareEmailService;
import com.zenvevia.amp.pbn.map.gps_map.share.ShareEmailService_Factory;
import com.zenvevia.amp.pbn.map.gps_map.share.ShareEmailService_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.sos.SosActivity;
import com.zenvevia.amp.pbn.map.gps_map.sos.SosService;
import com.zenvevia.amp.pbn.map.gps_map.tile.CycleKindleTileMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.tile.CycleKindleTileMapActivity_MembersInjector;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.PhotoViewerActivity;
import com.zenvevia.amp.pbn.map.gps_map.waypoint.PhotoViewerActivity_MembersInjector;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper_Factory;
import com.zenvevia.amp.pbn.web.ParksByRegionWebViewClient_Factory;
import com.zenvevia.amp.pbn.web.ParksByRegionWebViewClient_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * An activity's graph, written as Dagger 2.13 generates it for PbnActivityComponent. Scoped
 * bindings (the activity, its map controller, settings, state delegate and lifecycle helper) come
 * from the activity module once per graph; application bindings come from the application
 * component; classes with an @Inject constructor are built through their committed factories, or
 * here when they have none.
 */
public final class DaggerPbnActivityComponent implements PbnActivityComponent {
  // From the application component.
  private Provider<NavigationManager> navigationManagerProvider;
  /**
   * Bound method references to the application component. Each get() calls it again, so any
   * sharing is decided there, including whether the two location-manager bindings return the same
   * object.
   */
  private Provider<ServiceManager> serviceManagerProvider;
  private Provider<AmpLocationManager> ampLocationManagerProvider;
  private Provider<PbnLocationManager> pbnLocationManagerProvider;

  // From the activity module, once per graph.
  private Provider<Activity> provideActivityProvider;
  /**
   * Every consumer in one component gets the same MapController, so the GPS menu activity and each
   * SelectMapLifecycleHelper from this graph drive one controller.
   */
  private Provider<MapController> provideMapControllerProvider;
  private Provider<MapSettings> provideMapSettingsProvider;
  private Provider<MapStateDelegate> provideMapStateDelegateProvider;
  private Provider<MapLifecycleHelper> provideMapLifecycleHelperProvider;

  // @Inject constructors without a committed factory.
  private Provider<HostProvider> hostProvider;
  /**
   * Nothing is cached here: every get() makes a fresh SponsorService, so each injected fragment,
   * activity and lifecycle helper holds its own.
   */
  private Provider<SponsorService> sponsorServiceProvider;
  private Provider<BaseActivityHelper> baseActivityHelperProvider;
  private Provider<HeaderFactory> headerFactoryProvider;
  private Provider<StaticHeaderManager> staticHeaderManagerProvider;
  private Provider<ImageLoader> imageLoaderProvider;
  /**
   * Only the geocache status-list and custom-detail activities use this provider, so they get a
   * new PbnNavigationManagerImpl rather than the application's NavigationManager.
   */
  private Provider<PbnNavigationManagerImpl> pbnNavigationManagerImplProvider;
  private Provider<TileMapPlugin> tileMapPluginProvider;
  private Provider<SliderPlugin> sliderPluginProvider;
  private Provider<LocationDelegate> locationDelegateProvider;
  private Provider<TourPlugin> tourPluginProvider;
  private Provider<DropPinPlugin> dropPinPluginProvider;
  private Provider<ActionButtonsPlugin> actionButtonsPluginProvider;
  private Provider<ChallengesTourPlugin> challengesTourPluginProvider;
  private Provider<ToolbarPlugin> toolbarPluginProvider;
  private Provider<AdvancedParkingMapPlugin> advancedParkingMapPluginProvider;
  private Provider<FriendFinderPlugin> friendFinderPluginProvider;
  private Provider<MyLocationDelegate> myLocationDelegateProvider;
  private Provider<KmlPlugin> kmlPluginProvider;
  private Provider<MarkerCardPlugin> markerCardPluginProvider;
  private Provider<DebugPlugin> debugPluginProvider;
  private Provider<GpsMapDebugPlugin> gpsMapDebugPluginProvider;
  private Provider<WaypointPlugin> waypointPluginProvider;
  private Provider<TrackRecordingPlugin> trackRecordingPluginProvider;
  private Provider<TrailPlugin> trailPluginProvider;

  // Committed factories and injectors.
  private Provider<PbnServiceManager> pbnServiceManagerProvider;
  private Provider<PbnFacebookHelper> pbnFacebookHelperProvider;
  private Provider<AmpWebViewClient> ampWebViewClientProvider;
  private Provider<ShareEmailService> shareEmailServiceProvider;
  private Provider<GpsObjectService> gpsObjectServiceProvider;
  private Provider<SidebarPlugin> sidebarPluginProvider;
  private Provider<GeoLocationPlugin> geoLocationPluginProvider;
  /**
   * Members injectors fill the fields of objects created elsewhere, such as activities and
   * fragments the framework creates. The inject methods below delegate to these injectors.
   */
  private MembersInjector<MapLifecycleHelper> mapLifecycleHelperMembersInjector;
  private Provider<SelectMapLifecycleHelper> selectMapLifecycleHelperProvider;
  private MembersInjector<MapStateDelegate> mapStateDelegateMembersInjector;
  private MembersInjector<SelectMapFragment> selectMapFragmentMembersInjector;
  private MembersInjector<KindleSelectMapActivity> kindleSelectMapActivityMembersInjector;
  private MembersInjector<PbnGoogleMapFragment> pbnGoogleMapFragmentMembersInjector;
  private MembersInjector<GeoLocationPlugin> geoLocationPluginMembersInjector;
  private MembersInjector<PbnLifecycleHelper> pbnLifecycleHelperMembersInjector;
  private MembersInjector<GpsObjectService> gpsObjectServiceMembersInjector;
  private MembersInjector<GPSMenuActivity> gPSMenuActivityMembersInjector;
  private MembersInjector<GPSObjectEditActivity> gPSObjectEditActivityMembersInjector;
  private MembersInjector<GPSOptionsActivity> gPSOptionsActivityMembersInjector;
  private MembersInjector<PhotoViewerActivity> photoViewerActivityMembersInjector;
  private MembersInjector<GeocacheLoginMenuActivity> geocacheLoginMenuActivityMembersInjector;
  private MembersInjector<GeocacheMyStatusListActivity> geocacheMyStatusListActivityMembersInjector;
  private MembersInjector<CustomGeocacheDetailActivity> customGeocacheDetailActivityMembersInjector;
  private MembersInjector<CycleKindleTileMapActivity> cycleKindleTileMapActivityMembersInjector;
  private MembersInjector<GpsSharingActivity> gpsSharingActivityMembersInjector;

  /**
   * Private, so only Builder.build() calls it, after checking both inputs. The assert runs only
   * when JVM assertions are enabled.
   */
  private DaggerPbnActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers two raw casts below. A provider for the ParksByRegion client is stored
   * as a Provider<AmpWebViewClient>, and MapLifecycleHelper's injector is passed where
   * SelectMapLifecycleHelper's injector is expected. Java generics reject both without a cast.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Neither is null here, because build() refuses a builder that is missing either one.
    final PbnApplicationComponent app = builder.pbnApplicationComponent;
    final ActivityModule module = builder.activityModule;

    // The component reference is captured now, but each get() asks it for a value afresh.
    this.navigationManagerProvider = app::navigationManager;
    this.serviceManagerProvider = app::serviceManager;
    this.ampLocationManagerProvider = app::ampLocationManager;
    this.pbnLocationManagerProvider = app::pbnLocationManager;

    // DoubleCheck keeps the first result, using double-checked locking, so each module method runs
    // at most once per component. For example, the MapSettings given to MapLifecycleHelper's
    // injector and to PbnLifecycleHelper's injector is the same object.
    this.provideActivityProvider = DoubleCheck.provider(module::provideActivity);
    this.provideMapControllerProvider = DoubleCheck.provider(module::provideMapController);
    this.provideMapSettingsProvider = DoubleCheck.provider(module::provideMapSettings);
    this.provideMapStateDelegateProvider = DoubleCheck.provider(module::provideMapStateDelegate);
    this.provideMapLifecycleHelperProvider = DoubleCheck.provider(module::provideMapLifecycleHelper);

    // Each get() calls the no-argument constructor directly and returns a new instance.
    this.hostProvider = HostProvider::new;
    this.sponsorServiceProvider = SponsorService::new;
    this.baseActivityHelperProvider = BaseActivityHelper::new;
    this.headerFactoryProvider = HeaderFactory::new;
    this.staticHeaderManagerProvider = StaticHeaderManager::new;
    // ImageLoader is not constructed here; getInstance returns the image-loading library's shared
    // instance.
    this.imageLoaderProvider = ImageLoader::getInstance;
    this.pbnNavigationManagerImplProvider = PbnNavigationManagerImpl::new;
    this.tileMapPluginProvider = TileMapPlugin::new;
    this.sliderPluginProvider = SliderPlugin::new;
    this.locationDelegateProvider = LocationDelegate::new;
    this.tourPluginProvider = TourPlugin::new;
    this.dropPinPluginProvider = DropPinPlugin::new;
    this.actionButtonsPluginProvider = ActionButtonsPlugin::new;
    this.challengesTourPluginProvider = ChallengesTourPlugin::new;
    this.toolbarPluginProvider = ToolbarPlugin::new;
    this.advancedParkingMapPluginProvider = AdvancedParkingMapPlugin::new;
    this.friendFinderPluginProvider = FriendFinderPlugin::new;
    this.myLocationDelegateProvider = MyLocationDelegate::new;
    this.kmlPluginProvider = KmlPlugin::new;
    this.markerCardPluginProvider = MarkerCardPlugin::new;
    this.debugPluginProvider = DebugPlugin::new;
    this.gpsMapDebugPluginProvider = GpsMapDebugPlugin::new;
    this.waypointPluginProvider = WaypointPlugin::new;
    this.trackRecordingPluginProvider = TrackRecordingPlugin::new;
    this.trailPluginProvider = TrailPlugin::new;

    // From here on the order of assignments matters. Each create call receives the current value
    // of the fields passed to it. A provider assigned after the line that uses it would be passed
    // as null.
    this.pbnServiceManagerProvider =
        PbnServiceManager_Factory.create(MembersInjectors.<PbnServiceManager>noOp());
    this.pbnFacebookHelperProvider =
        PbnFacebookHelper_Factory.create(MembersInjectors.<PbnFacebookHelper>noOp());
    // The app's web view client is the ParksByRegion one.
    this.ampWebViewClientProvider =
        (Provider)
            ParksByRegionWebViewClient_Factory.create(
                ParksByRegionWebViewClient_MembersInjector.create(
                    ampLocationManagerProvider, navigationManagerProvider));
    // Each share-email service gets a fresh HostProvider through its injector.
    this.shareEmailServiceProvider =
        ShareEmailService_Factory.create(ShareEmailService_MembersInjector.create(hostProvider));
    // This injector is kept in a field because inject(GpsObjectService) reuses it for instances
    // built elsewhere. It needs shareEmailServiceProvider, so that assignment must stay above this
    // one.
    this.gpsObjectServiceMembersInjector =
        GpsObjectService_MembersInjector.create(shareEmailServiceProvider, navigationManagerProvider);
    // The factory gets the scoped activity provider, so every GpsObjectService from this component
    // sees the same Activity.
    this.gpsObjectServiceProvider =
        GpsObjectService_Factory.create(gpsObjectServiceMembersInjector, provideActivityProvider);
    // SidebarPlugin objects from this factory receive no field injection.
    this.sidebarPluginProvider = SidebarPlugin_Factory.create(MembersInjectors.<SidebarPlugin>noOp());
    // Shared by the factory and by inject(GeoLocationPlugin), so built and framework-created
    // plugins get the same AmpLocationManager source.
    this.geoLocationPluginMembersInjector =
        GeoLocationPlugin_MembersInjector.create(ampLocationManagerProvider);
    this.geoLocationPluginProvider = GeoLocationPlugin_Factory.create(geoLocationPluginMembersInjector);

    // The sixteen providers follow the parameter order of the injector's create method. Settings
    // and state delegate are shared per component; the other plugins and delegates are new for
    // each injection. This injector serves inject(MapLifecycleHelper) and, through the raw cast,
    // the SelectMapLifecycleHelper factory.
    this.mapLifecycleHelperMembersInjector =
        MapLifecycleHelper_MembersInjector.create(
            sponsorServiceProvider,
            locationDelegateProvider,
            provideMapSettingsProvider,
            tourPluginProvider,
            dropPinPluginProvider,
            actionButtonsPluginProvider,
            challengesTourPluginProvider,
            provideMapStateDelegateProvider,
            toolbarPluginProvider,
            advancedParkingMapPluginProvider,
            friendFinderPluginProvider,
            myLocationDelegateProvider,
            kmlPluginProvider,
            markerCardPluginProvider,
            debugPluginProvider,
            navigationManagerProvider);
    // SelectMapLifecycleHelper declares no members of its own: its base class's injector fills it.
    this.selectMapLifecycleHelperProvider =
        SelectMapLifecycleHelper_Factory.create(
            (MembersInjector) mapLifecycleHelperMembersInjector,
            tileMapPluginProvider,
            sliderPluginProvider,
            provideMapControllerProvider);
    // Each injection pairs the application's location manager with a new GpsMapDebugPlugin.
    this.mapStateDelegateMembersInjector =
        MapStateDelegate_MembersInjector.create(ampLocationManagerProvider, gpsMapDebugPluginProvider);

    // The first six providers match the ones injectAmpFragment uses. The seventh is the scoped
    // MapLifecycleHelper, so map fragments injected from one component share a single helper.
    this.selectMapFragmentMembersInjector =
        SelectMapFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            headerFactoryProvider,
            staticHeaderManagerProvider,
            ampWebViewClientProvider,
            navigationManagerProvider,
            provideMapLifecycleHelperProvider);
    // Each injection builds a new SelectMapLifecycleHelper through its factory, unlike the shared
    // MapLifecycleHelper.
    this.kindleSelectMapActivityMembersInjector =
        KindleSelectMapActivity_MembersInjector.create(selectMapLifecycleHelperProvider);
    this.pbnGoogleMapFragmentMembersInjector =
        PbnGoogleMapFragment_MembersInjector.create(
            sponsorServiceProvider,
            imageLoaderProvider,
            headerFactoryProvider,
            staticHeaderManagerProvider,
            ampWebViewClientProvider,
            navigationManagerProvider,
            provideMapLifecycleHelperProvider);
    // The first sixteen providers are the same ones, in the same order, as MapLifecycleHelper's
    // injector, followed by six map plugins that are created anew for each injection.
    this.pbnLifecycleHelperMembersInjector =
        PbnLifecycleHelper_MembersInjector.create(
            sponsorServiceProvider,
            locationDelegateProvider,
            provideMapSettingsProvider,
            tourPluginProvider,
            dropPinPluginProvider,
            actionButtonsPluginProvider,
            challengesTourPluginProvider,
            provideMapStateDelegateProvider,
            toolbarPluginProvider,
            advancedParkingMapPluginProvider,
            friendFinderPluginProvider,
            myLocationDelegateProvider,
            kmlPluginProvider,
            markerCardPluginProvider,
            debugPluginProvider,
            navigationManagerProvider,
            sidebarPluginProvider,
            waypointPluginProvider,
            trackRecordingPluginProvider,
            geoLocationPluginProvider,
            trailPluginProvider,
            tileMapPluginProvider);
    // The GPS menu activity gets the shared MapController together with the application's
    // ServiceManager and AmpLocationManager.
    this.gPSMenuActivityMembersInjector =
        GPSMenuActivity_MembersInjector.create(
            serviceManagerProvider,
            baseActivityHelperProvider,
            ampLocationManagerProvider,
            sponsorServiceProvider,
            provideMapControllerProvider);
    // The edit and options screens get PbnLocationManager and a PbnServiceManager from its factory
    // instead of the application's ServiceManager. They also get a GpsObjectService built around
    // this component's activity.
    this.gPSObjectEditActivityMembersInjector =
        GPSObjectEditActivity_MembersInjector.create(
            baseActivityHelperProvider,
            pbnLocationManagerProvider,
            pbnServiceManagerProvider,
            sponsorServiceProvider,
            gpsObjectServiceProvider);
    this.gPSOptionsActivityMembersInjector =
        GPSOptionsActivity_MembersInjector.create(
            baseActivityHelperProvider,
            pbnLocationManagerProvider,
            pbnServiceManagerProvider,
            sponsorServiceProvider,
            gpsObjectServiceProvider);
    this.photoViewerActivityMembersInjector =
        PhotoViewerActivity_MembersInjector.create(baseActivityHelperProvider, navigationManagerProvider);
    // Same inputs as the edit screen, but with the Facebook helper instead of GpsObjectService.
    this.geocacheLoginMenuActivityMembersInjector =
        GeocacheLoginMenuActivity_MembersInjector.create(
            baseActivityHelperProvider,
            pbnLocationManagerProvider,
            pbnServiceManagerProvider,
            sponsorServiceProvider,
            pbnFacebookHelperProvider);
    // Gets both the application's ServiceManager and a fresh PbnNavigationManagerImpl.
    this.geocacheMyStatusListActivityMembersInjector =
        GeocacheMyStatusListActivity_MembersInjector.create(
            serviceManagerProvider,
            baseActivityHelperProvider,
            ampLocationManagerProvider,
            sponsorServiceProvider,
            pbnFacebookHelperProvider,
            pbnNavigationManagerImplProvider);
    this.customGeocacheDetailActivityMembersInjector =
        CustomGeocacheDetailActivity_MembersInjector.create(
            baseActivityHelperProvider,
            pbnLocationManagerProvider,
            pbnServiceManagerProvider,
            sponsorServiceProvider,
            pbnNavigationManagerImplProvider);
    this.cycleKindleTileMapActivityMembersInjector =
        CycleKindleTileMapActivity_MembersInjector.create(navigationManagerProvider);
    // The sharing screen adds the Facebook helper and the share-email service to the location and
    // service managers.
    this.gpsSharingActivityMembersInjector =
        GpsSharingActivity_MembersInjector.create(
            baseActivityHelperProvider,
            pbnLocationManagerProvider,
            pbnServiceManagerProvider,
            sponsorServiceProvider,
            pbnFacebookHelperProvider,
            shareEmailServiceProvider);
  }

  @Override
  public void inject(MapLifecycleHelper mapLifecycleHelper) {
    // Fills the fields of a MapLifecycleHelper created outside the graph from the providers wired
    // in initialize.
    mapLifecycleHelperMembersInjector.injectMembers(mapLifecycleHelper);
  }

  @Override
  public void inject(MapStateDelegate mapStateDelegate) {
    mapStateDelegateMembersInjector.injectMembers(mapStateDelegate);
  }

  @Override
  public void inject(HarvestReportingBaseClass harvestReportingBaseClass) {
    // HarvestReportingBaseClass declares no injected members.
    MembersInjectors.<HarvestReportingBaseClass>noOp().injectMembers(harvestReportingBaseClass);
  }

  @Override
  public void inject(ExploreSubmenuFragment exploreSubmenuFragment) {
    // Explore fragments receive exactly AmpFragment's fields through the helper below.
    injectAmpFragment(exploreSubmenuFragment);
  }

  @Override
  public void inject(ExploreParksMenuFragment exploreParksMenuFragment) {
    injectAmpFragment(exploreParksMenuFragment);
  }

  @Override
  public void inject(ExploreParksSearchResultsFragment exploreParksSearchResultsFragment) {
    injectAmpFragment(exploreParksSearchResultsFragment);
  }

  @Override
  public void inject(ExploreParksMapFragment exploreParksMapFragment) {
    injectAmpFragment(exploreParksMapFragment);
  }

  @Override
  public void inject(ExploreLocationsListFragment exploreLocationsListFragment) {
    injectAmpFragment(exploreLocationsListFragment);
  }

  @Override
  public void inject(ExploreByRegionMenuFragment exploreByRegionMenuFragment) {
    injectAmpFragment(exploreByRegionMenuFragment);
  }

  @Override
  public void inject(ExploreMapSliderPlugin exploreMapSliderPlugin) {
    // The no-op injector sets nothing. If this plugin gains injected fields, this body must be
    // changed to set them.
    MembersInjectors.<ExploreMapSliderPlugin>noOp().injectMembers(exploreMapSliderPlugin);
  }

  @Override
  public void inject(MapLegendWidget mapLegendWidget) {
    MembersInjectors.<MapLegendWidget>noOp().injectMembers(mapLegendWidget);
  }

  @Override
  public void inject(SelectMapFragment selectMapFragment) {
    selectMapFragmentMembersInjector.injectMembers(selectMapFragment);
  }

  @Override
  public void inject(KindleSelectMapActivity kindleSelectMapActivity) {
    kindleSelectMapActivityMembersInjector.injectMembers(kindleSelectMapActivity);
  }

  @Override
  public void inject(PbnGoogleMapFragment pbnGoogleMapFragment) {
    pbnGoogleMapFragmentMembersInjector.injectMembers(pbnGoogleMapFragment);
  }

  @Override
  public void inject(PbnKindleMapActivity pbnKindleMapActivity) {
    // Nothing is set; the Kindle map activity gets no injected fields from this component.
    MembersInjectors.<PbnKindleMapActivity>noOp().injectMembers(pbnKindleMapActivity);
  }

  @Override
  public void inject(GeoLocationPlugin geoLocationPlugin) {
    // Uses the same injector as the GeoLocationPlugin factory, so both paths set the same field.
    geoLocationPluginMembersInjector.injectMembers(geoLocationPlugin);
  }

  @Override
  public void inject(PbnLifecycleHelper pbnLifecycleHelper) {
    pbnLifecycleHelperMembersInjector.injectMembers(pbnLifecycleHelper);
  }

  @Override
  public void inject(TrackRecordingPlugin trackRecordingPlugin) {
    // Nothing is set here, matching the constructor-only provider for this plugin.
    MembersInjectors.<TrackRecordingPlugin>noOp().injectMembers(trackRecordingPlugin);
  }

  @Override
  public void inject(SidebarPlugin sidebarPlugin) {
    // Nothing is set, just as the SidebarPlugin factory applies no injection.
    MembersInjectors.<SidebarPlugin>noOp().injectMembers(sidebarPlugin);
  }

  @Override
  public void inject(GpsObjectService gpsObjectService) {
    // Uses the same injector as the GpsObjectService factory, so built and handed-in services get
    // the same fields.
    gpsObjectServiceMembersInjector.injectMembers(gpsObjectService);
  }

  @Override
  public void inject(GPSMenuActivity gpsMenuActivity) {
    gPSMenuActivityMembersInjector.injectMembers(gpsMenuActivity);
  }

  @Override
  public void inject(GPSObjectEditActivity gpsObjectEditActivity) {
    gPSObjectEditActivityMembersInjector.injectMembers(gpsObjectEditActivity);
  }

  @Override
  public void inject(GPSOptionsActivity gpsOptionsActivity) {
    gPSOptionsActivityMembersInjector.injectMembers(gpsOptionsActivity);
  }

  @Override
  public void inject(PhotoViewerActivity photoViewerActivity) {
    photoViewerActivityMembersInjector.injectMembers(photoViewerActivity);
  }

  @Override
  public void inject(SosActivity sosActivity) {
    // SosActivity is treated as an OcnActivity, so only AMPActivity's and OcnActivity's fields are
    // set.
    injectOcnActivity(sosActivity);
  }

  @Override
  public void inject(SosService sosService) {
    // Nothing is set on the SOS service.
    MembersInjectors.<SosService>noOp().injectMembers(sosService);
  }

  @Override
  public void inject(GeocacheLoginMenuActivity geocacheLoginMenuActivity) {
    geocacheLoginMenuActivityMembersInjector.injectMembers(geocacheLoginMenuActivity);
  }

  @Override
  public void inject(OcnActivity ocnActivity) {
    injectOcnActivity(ocnActivity);
  }

  @Override
  public void inject(OcnListActivity ocnListActivity) {
    // A null activity throws here, before any field is written. The AMPListActivity fields are set
    // first, then the list activity's own.
    Preconditions.checkNotNull(ocnListActivity);
    AMPListActivity_MembersInjector.injectServiceManager(ocnListActivity, serviceManagerProvider);
    AMPListActivity_MembersInjector.injectHelper(ocnListActivity, baseActivityHelperProvider);
    OcnListActivity_MembersInjector.injectLocationManager(ocnListActivity, ampLocationManagerProvider);
    OcnListActivity_MembersInjector.injectSponsorService(ocnListActivity, sponsorServiceProvider);
  }

  @Override
  public void inject(GeocacheCoordinatesActivity geocacheCoordinatesActivity) {
    // Handled as an OcnActivity, the same way as SosActivity.
    injectOcnActivity(geocacheCoordinatesActivity);
  }

  @Override
  public void inject(GeocacheMyStatusListActivity geocacheMyStatusListActivity) {
    geocacheMyStatusListActivityMembersInjector.injectMembers(geocacheMyStatusListActivity);
  }

  @Override
  public void inject(GeocacheDetailActivity geocacheDetailActivity) {
    // Handled as an OcnActivity, the same way as SosActivity.
    injectOcnActivity(geocacheDetailActivity);
  }

  @Override
  public void inject(CustomGeocacheDetailActivity customGeocacheDetailActivity) {
    customGeocacheDetailActivityMembersInjector.injectMembers(customGeocacheDetailActivity);
  }

  @Override
  public void inject(CycleKindleTileMapActivity cycleKindleTileMapActivity) {
    cycleKindleTileMapActivityMembersInjector.injectMembers(cycleKindleTileMapActivity);
  }

  @Override
  public void inject(GpsSharingActivity gpsSharingActivity) {
    gpsSharingActivityMembersInjector.injectMembers(gpsSharingActivity);
  }

  @Override
  public void inject(AbstractSharingActivity abstractSharingActivity) {
    // Only the base fields are set; GpsSharingActivity uses its own injector, which also sets the
    // Facebook helper and the share-email service.
    injectOcnActivity(abstractSharingActivity);
  }

  /** The members AmpFragment declares; the explore fragments add none. */
  private void injectAmpFragment(AmpFragment instance) {
    // A null fragment fails here, before any setter runs.
    Preconditions.checkNotNull(instance);
    AmpFragment_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    AmpFragment_MembersInjector.injectProviderForImageLoader(instance, imageLoaderProvider);
    AmpFragment_MembersInjector.injectHeaderFactory(instance, headerFactoryProvider);
    AmpFragment_MembersInjector.injectStaticHeaderManager(instance, staticHeaderManagerProvider);
    AmpFragment_MembersInjector.injectWebViewClient(instance, ampWebViewClientProvider);
    AmpFragment_MembersInjector.injectNavManager(instance, navigationManagerProvider);
  }

  /** The members AMPActivity and OcnActivity declare. */
  private void injectOcnActivity(OcnActivity instance) {
    // A null activity fails here, before any setter runs.
    Preconditions.checkNotNull(instance);
    AMPActivity_MembersInjector.injectHelper(instance, baseActivityHelperProvider);
    // OcnActivity subclasses get the PBN location manager and a PbnServiceManager from its
    // factory, not the application's ServiceManager.
    OcnActivity_MembersInjector.injectLocationManager(instance, pbnLocationManagerProvider);
    OcnActivity_MembersInjector.injectServiceManager(instance, pbnServiceManagerProvider);
    OcnActivity_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
  }

  /**
   * Collects the two required inputs. Calling build() again makes another component with its own
   * cached scoped instances, although both share the same module object.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private PbnApplicationComponent pbnApplicationComponent;

    private Builder() {}

    public PbnActivityComponent build() {
      if (activityModule == null) {
        // For example, builder().pbnApplicationComponent(c).build() throws with the message
        // "com.zenvevia.amp.lib.di.ActivityModule must be set".
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (pbnApplicationComponent == null) {
        throw new IllegalStateException(
            PbnApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPbnActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // A null argument throws NullPointerException immediately rather than at build(). Calling
      // the method again replaces the stored module.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder pbnApplicationComponent(PbnApplicationComponent pbnApplicationComponent) {
      // Same rule as activityModule: null is rejected immediately and the last value set wins.
      this.pbnApplicationComponent = Preconditions.checkNotNull(pbnApplicationComponent);
      return this;
    }
  }
}
