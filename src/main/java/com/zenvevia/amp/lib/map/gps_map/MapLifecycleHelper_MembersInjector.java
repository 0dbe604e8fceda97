/*
 * Fills every @Inject field of a MapLifecycleHelper, taking each value from one Provider per
 * field. create() or the constructor takes the sixteen providers in field order. injectMembers()
 * asks each provider for a value and writes it straight into the matching protected field, which
 * is reachable because both classes share a package. The static inject methods set one field at a
 * time from a provider passed in. Nothing is cached: every injection calls get() again, and the
 * provider's binding decides whether that returns a shared object or a new one.
 */
package com.zenvevia.amp.lib.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds only final fields after construction, so one injector can fill any number of helpers under
 * Dagger's MembersInjector contract.
 */
public final class MapLifecycleHelper_MembersInjector implements MembersInjector<MapLifecycleHelper> {
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<LocationDelegate> locationDelegateProvider;

  /**
   * Supplies the settings object that the helper's onCreateView fills with the fragment arguments.
   */
  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<TourPlugin> tourPluginProvider;

  private final Provider<DropPinPlugin> dropPinPluginProvider;

  private final Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

  private final Provider<ChallengesTourPlugin> challengesTourPluginProvider;

  /**
   * Supplies the state delegate that the helper's onCreateView, onResume, onPause and
   * onLocationChanged all depend on.
   */
  private final Provider<MapStateDelegate> mapStateDelegateProvider;

  private final Provider<ToolbarPlugin> toolbarPluginProvider;

  private final Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider;

  private final Provider<FriendFinderPlugin> friendFinderPluginProvider;

  private final Provider<MyLocationDelegate> myLocationDelegateProvider;

  private final Provider<KmlPlugin> kmlPluginProvider;

  private final Provider<MarkerCardPlugin> markerCardPluginProvider;

  private final Provider<DebugPlugin> debugPluginProvider;

  private final Provider<NavigationManager> navManagerProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than filling the wrong field.
   */
  public MapLifecycleHelper_MembersInjector(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<LocationDelegate> locationDelegateProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<TourPlugin> tourPluginProvider,
      Provider<DropPinPlugin> dropPinPluginProvider,
      Provider<ActionButtonsPlugin> actionButtonsPluginProvider,
      Provider<ChallengesTourPlugin> challengesTourPluginProvider,
      Provider<MapStateDelegate> mapStateDelegateProvider,
      Provider<ToolbarPlugin> toolbarPluginProvider,
      Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider,
      Provider<FriendFinderPlugin> friendFinderPluginProvider,
      Provider<MyLocationDelegate> myLocationDelegateProvider,
      Provider<KmlPlugin> kmlPluginProvider,
      Provider<MarkerCardPlugin> markerCardPluginProvider,
      Provider<DebugPlugin> debugPluginProvider,
      Provider<NavigationManager> navManagerProvider) {
    // Java assertions run only when they are enabled; otherwise a null provider is stored and
    // fails with NullPointerException at the first injection.
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert locationDelegateProvider != null;
    this.locationDelegateProvider = locationDelegateProvider;
    assert mapSettingsProvider != null;
    this.mapSettingsProvider = mapSettingsProvider;
    assert tourPluginProvider != null;
    this.tourPluginProvider = tourPluginProvider;
    assert dropPinPluginProvider != null;
    this.dropPinPluginProvider = dropPinPluginProvider;
    assert actionButtonsPluginProvider != null;
    this.actionButtonsPluginProvider = actionButtonsPluginProvider;
    assert challengesTourPluginProvider != null;
    this.challengesTourPluginProvider = challengesTourPluginProvider;
    assert mapStateDelegateProvider != null;
    this.mapStateDelegateProvider = mapStateDelegateProvider;
    assert toolbarPluginProvider != null;
    this.toolbarPluginProvider = toolbarPluginProvider;
    assert parkingMapPluginProvider != null;
    this.parkingMapPluginProvider = parkingMapPluginProvider;
    assert friendFinderPluginProvider != null;
    this.friendFinderPluginProvider = friendFinderPluginProvider;
    assert myLocationDelegateProvider != null;
    this.myLocationDelegateProvider = myLocationDelegateProvider;
    assert kmlPluginProvider != null;
    this.kmlPluginProvider = kmlPluginProvider;
    assert markerCardPluginProvider != null;
    this.markerCardPluginProvider = markerCardPluginProvider;
    assert debugPluginProvider != null;
    this.debugPluginProvider = debugPluginProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  /**
   * Static factory returning the interface type; it does nothing beyond the constructor.
   */
  public static MembersInjector<MapLifecycleHelper> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<LocationDelegate> locationDelegateProvider,
      Provider<MapSettings> mapSettingsProvider,
      Provider<TourPlugin> tourPluginProvider,
      Provider<DropPinPlugin> dropPinPluginProvider,
      Provider<ActionButtonsPlugin> actionButtonsPluginProvider,
      Provider<ChallengesTourPlugin> challengesTourPluginProvider,
      Provider<MapStateDelegate> mapStateDelegateProvider,
      Provider<ToolbarPlugin> toolbarPluginProvider,
      Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider,
      Provider<FriendFinderPlugin> friendFinderPluginProvider,
      Provider<MyLocationDelegate> myLocationDelegateProvider,
      Provider<KmlPlugin> kmlPluginProvider,
      Provider<MarkerCardPlugin> markerCardPluginProvider,
      Provider<DebugPlugin> debugPluginProvider,
      Provider<NavigationManager> navManagerProvider) {
    return new MapLifecycleHelper_MembersInjector(
        sponsorServiceProvider,
        locationDelegateProvider,
        mapSettingsProvider,
        tourPluginProvider,
        dropPinPluginProvider,
        actionButtonsPluginProvider,
        challengesTourPluginProvider,
        mapStateDelegateProvider,
        toolbarPluginProvider,
        parkingMapPluginProvider,
        friendFinderPluginProvider,
        myLocationDelegateProvider,
        kmlPluginProvider,
        markerCardPluginProvider,
        debugPluginProvider,
        navManagerProvider);
  }

  @Override
  public void injectMembers(MapLifecycleHelper instance) {
    // Explicit check so that a null helper fails before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in declaration order with one get() each. If a provider throws, the fields
    // before it are already set and the ones after it keep their old values.
    instance.sponsorService = sponsorServiceProvider.get();
    instance.locationDelegate = locationDelegateProvider.get();
    instance.mapSettings = mapSettingsProvider.get();
    instance.tourPlugin = tourPluginProvider.get();
    instance.dropPinPlugin = dropPinPluginProvider.get();
    instance.actionButtonsPlugin = actionButtonsPluginProvider.get();
    instance.challengesTourPlugin = challengesTourPluginProvider.get();
    // Each helper gets whatever this provider returns at injection time; with an unscoped binding,
    // two helpers get two separate delegates.
    instance.mapStateDelegate = mapStateDelegateProvider.get();
    instance.toolbarPlugin = toolbarPluginProvider.get();
    instance.parkingMapPlugin = parkingMapPluginProvider.get();
    instance.friendFinderPlugin = friendFinderPluginProvider.get();
    instance.myLocationDelegate = myLocationDelegateProvider.get();
    instance.kmlPlugin = kmlPluginProvider.get();
    instance.markerCardPlugin = markerCardPluginProvider.get();
    instance.debugPlugin = debugPluginProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * The static setters skip the null check of injectMembers, so a null instance throws
   * NullPointerException on the assignment.
   */
  public static void injectSponsorService(
      MapLifecycleHelper instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectLocationDelegate(
      MapLifecycleHelper instance, Provider<LocationDelegate> locationDelegateProvider) {
    instance.locationDelegate = locationDelegateProvider.get();
  }

  public static void injectMapSettings(
      MapLifecycleHelper instance, Provider<MapSettings> mapSettingsProvider) {
    // Replaces the settings object, so arguments that onCreateView wrote into the old one are not
    // carried over.
    instance.mapSettings = mapSettingsProvider.get();
  }

  public static void injectTourPlugin(
      MapLifecycleHelper instance, Provider<TourPlugin> tourPluginProvider) {
    instance.tourPlugin = tourPluginProvider.get();
  }

  public static void injectDropPinPlugin(
      MapLifecycleHelper instance, Provider<DropPinPlugin> dropPinPluginProvider) {
    instance.dropPinPlugin = dropPinPluginProvider.get();
  }

  public static void injectActionButtonsPlugin(
      MapLifecycleHelper instance, Provider<ActionButtonsPlugin> actionButtonsPluginProvider) {
    instance.actionButtonsPlugin = actionButtonsPluginProvider.get();
  }

  public static void injectChallengesTourPlugin(
      MapLifecycleHelper instance, Provider<ChallengesTourPlugin> challengesTourPluginProvider) {
    instance.challengesTourPlugin = challengesTourPluginProvider.get();
  }

  public static void injectMapStateDelegate(
      MapLifecycleHelper instance, Provider<MapStateDelegate> mapStateDelegateProvider) {
    // Unless the provider returns the same instance, the new delegate has not been through init
    // and holds no activity, settings or controller.
    instance.mapStateDelegate = mapStateDelegateProvider.get();
  }

  public static void injectToolbarPlugin(
      MapLifecycleHelper instance, Provider<ToolbarPlugin> toolbarPluginProvider) {
    instance.toolbarPlugin = toolbarPluginProvider.get();
  }

  public static void injectParkingMapPlugin(
      MapLifecycleHelper instance, Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider) {
    instance.parkingMapPlugin = parkingMapPluginProvider.get();
  }

  public static void injectFriendFinderPlugin(
      MapLifecycleHelper instance, Provider<FriendFinderPlugin> friendFinderPluginProvider) {
    instance.friendFinderPlugin = friendFinderPluginProvider.get();
  }

  public static void injectMyLocationDelegate(
      MapLifecycleHelper instance, Provider<MyLocationDelegate> myLocationDelegateProvider) {
    instance.myLocationDelegate = myLocationDelegateProvider.get();
  }

  public static void injectKmlPlugin(
      MapLifecycleHelper instance, Provider<KmlPlugin> kmlPluginProvider) {
    instance.kmlPlugin = kmlPluginProvider.get();
  }

  public static void injectMarkerCardPlugin(
      MapLifecycleHelper instance, Provider<MarkerCardPlugin> markerCardPluginProvider) {
    instance.markerCardPlugin = markerCardPluginProvider.get();
  }

  public static void injectDebugPlugin(
      MapLifecycleHelper instance, Provider<DebugPlugin> debugPluginProvider) {
    instance.debugPlugin = debugPluginProvider.get();
  }

  public static void injectNavManager(
      MapLifecycleHelper instance, Provider<NavigationManager> navManagerProvider) {
    // Last of the single-field setters; each calls get() once on the provider it is passed, not on
    // the injector's own provider.
    instance.navManager = navManagerProvider.get();
  }
}
