/*
 * Fills the dependency fields of a PbnLifecycleHelper from twenty-two providers that are held for
 * the lifetime of this injector. The constructor, or the static create shortcut, stores one
 * Provider per dependency. injectMembers later pulls values from those providers when it is handed
 * an instance, so the same injector can serve many instances. The first sixteen dependencies are
 * passed, provider and all, to the static helpers of MapLifecycleHelper_MembersInjector. The last
 * six are written straight into PbnLifecycleHelper's own fields. The static inject methods at the
 * end each set one of those six fields by themselves.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper_MembersInjector;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.MyLocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.action_buttons.ActionButtonsPlugin;
import com.zenvevia.amp.lib.map.gps_map.debug.DebugPlugin;
import com.zenvevia.amp.lib.map.gps_map.drop_pin.DropPinPlugin;
import com.zenvevia.amp.lib.map.gps_map.friend.FriendFinderPlugin;
import com.zenvevia.amp.lib.map.gps_map.kml.KmlPlugin;
import com.zenvevia.amp.lib.map.gps_map.locations.LocationDelegate;
import com.zenvevia.amp.lib.map.gps_map.locations.MarkerCardPlugin;
import com.zenvevia.amp.lib.map.gps_map.parking.AdvancedParkingMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.lib.map.gps_map.toolbar.ToolbarPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.ChallengesTourPlugin;
import com.zenvevia.amp.lib.map.gps_map.tour.TourPlugin;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Every provider field is final and set only in the constructor, so the injector's configuration
 * cannot change after it is built and it can be reused for any number of instances.
 */
public final class PbnLifecycleHelper_MembersInjector implements MembersInjector<PbnLifecycleHelper> {
  /**
   * Each field stores a source of values, not a value. get() is called only at injection time, so
   * whether two injected helpers share one object depends on the provider passed in, not on this
   * class.
   */
  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<LocationDelegate> locationDelegateProvider;

  private final Provider<MapSettings> mapSettingsProvider;

  private final Provider<TourPlugin> tourPluginProvider;

  private final Provider<DropPinPlugin> dropPinPluginProvider;

  private final Provider<ActionButtonsPlugin> actionButtonsPluginProvider;

  private final Provider<ChallengesTourPlugin> challengesTourPluginProvider;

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
   * This provider and the five below it back fields that belong to PbnLifecycleHelper itself.
   * injectMembers assigns them directly rather than through MapLifecycleHelper_MembersInjector.
   */
  private final Provider<SidebarPlugin> sidebarPluginProvider;

  private final Provider<WaypointPlugin> waypointPluginProvider;

  private final Provider<TrackRecordingPlugin> trackRecordingPluginProvider;

  private final Provider<GeoLocationPlugin> geoLocationPluginProvider;

  private final Provider<TrailPlugin> trailPluginProvider;

  private final Provider<TileMapPlugin> tileMapPluginProvider;

  /**
   * Each of the twenty-two parameters has a distinct Provider type, so passing two of them in
   * swapped positions fails to compile instead of silently wiring the wrong dependency.
   */
  public PbnLifecycleHelper_MembersInjector(Provider<SponsorService> sponsorServiceProvider,
      Provider<LocationDelegate> locationDelegateProvider, Provider<MapSettings> mapSettingsProvider,
      Provider<TourPlugin> tourPluginProvider, Provider<DropPinPlugin> dropPinPluginProvider,
      Provider<ActionButtonsPlugin> actionButtonsPluginProvider,
      Provider<ChallengesTourPlugin> challengesTourPluginProvider,
      Provider<MapStateDelegate> mapStateDelegateProvider, Provider<ToolbarPlugin> toolbarPluginProvider,
      Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider,
      Provider<FriendFinderPlugin> friendFinderPluginProvider,
      Provider<MyLocationDelegate> myLocationDelegateProvider, Provider<KmlPlugin> kmlPluginProvider,
      Provider<MarkerCardPlugin> markerCardPluginProvider, Provider<DebugPlugin> debugPluginProvider,
      Provider<NavigationManager> navManagerProvider, Provider<SidebarPlugin> sidebarPluginProvider,
      Provider<WaypointPlugin> waypointPluginProvider,
      Provider<TrackRecordingPlugin> trackRecordingPluginProvider,
      Provider<GeoLocationPlugin> geoLocationPluginProvider, Provider<TrailPlugin> trailPluginProvider,
      Provider<TileMapPlugin> tileMapPluginProvider) {  
    // These null checks are Java assert statements and run only when assertions are enabled with
    // -ea. Without it, a null provider is stored as is and fails with a NullPointerException only
    // when its get() is reached.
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
    assert sidebarPluginProvider != null;
    this.sidebarPluginProvider = sidebarPluginProvider;
    assert waypointPluginProvider != null;
    this.waypointPluginProvider = waypointPluginProvider;
    assert trackRecordingPluginProvider != null;
    this.trackRecordingPluginProvider = trackRecordingPluginProvider;
    assert geoLocationPluginProvider != null;
    this.geoLocationPluginProvider = geoLocationPluginProvider;
    assert trailPluginProvider != null;
    this.trailPluginProvider = trailPluginProvider;
    assert tileMapPluginProvider != null;
    this.tileMapPluginProvider = tileMapPluginProvider;
  }

  /**
   * Does the same as the constructor, with the same parameter order, but hands the result back
   * typed as MembersInjector<PbnLifecycleHelper>.
   */
  public static MembersInjector<PbnLifecycleHelper> create(
      Provider<SponsorService> sponsorServiceProvider,
      Provider<LocationDelegate> locationDelegateProvider, Provider<MapSettings> mapSettingsProvider,
      Provider<TourPlugin> tourPluginProvider, Provider<DropPinPlugin> dropPinPluginProvider,
      Provider<ActionButtonsPlugin> actionButtonsPluginProvider,
      Provider<ChallengesTourPlugin> challengesTourPluginProvider,
      Provider<MapStateDelegate> mapStateDelegateProvider, Provider<ToolbarPlugin> toolbarPluginProvider,
      Provider<AdvancedParkingMapPlugin> parkingMapPluginProvider,
      Provider<FriendFinderPlugin> friendFinderPluginProvider,
      Provider<MyLocationDelegate> myLocationDelegateProvider, Provider<KmlPlugin> kmlPluginProvider,
      Provider<MarkerCardPlugin> markerCardPluginProvider, Provider<DebugPlugin> debugPluginProvider,
      Provider<NavigationManager> navManagerProvider, Provider<SidebarPlugin> sidebarPluginProvider,
      Provider<WaypointPlugin> waypointPluginProvider,
      Provider<TrackRecordingPlugin> trackRecordingPluginProvider,
      Provider<GeoLocationPlugin> geoLocationPluginProvider, Provider<TrailPlugin> trailPluginProvider,
      Provider<TileMapPlugin> tileMapPluginProvider) {  
    return new PbnLifecycleHelper_MembersInjector(sponsorServiceProvider, locationDelegateProvider, mapSettingsProvider, tourPluginProvider, dropPinPluginProvider, actionButtonsPluginProvider, challengesTourPluginProvider, mapStateDelegateProvider, toolbarPluginProvider, parkingMapPluginProvider, friendFinderPluginProvider, myLocationDelegateProvider, kmlPluginProvider, markerCardPluginProvider, debugPluginProvider, navManagerProvider, sidebarPluginProvider, waypointPluginProvider, trackRecordingPluginProvider, geoLocationPluginProvider, trailPluginProvider, tileMapPluginProvider);
  }

  @Override
  public void injectMembers(PbnLifecycleHelper instance) {
    // This explicit check runs even with assertions off. It rejects a null instance before any
    // provider is touched, so no provider's get() runs for a call that cannot succeed.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These calls pass the provider itself rather than a value, leaving the choice of when to call
    // get() to MapLifecycleHelper_MembersInjector's static helpers.
    MapLifecycleHelper_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    MapLifecycleHelper_MembersInjector.injectLocationDelegate(instance, locationDelegateProvider);
    MapLifecycleHelper_MembersInjector.injectMapSettings(instance, mapSettingsProvider);
    MapLifecycleHelper_MembersInjector.injectTourPlugin(instance, tourPluginProvider);
    MapLifecycleHelper_MembersInjector.injectDropPinPlugin(instance, dropPinPluginProvider);
    MapLifecycleHelper_MembersInjector.injectActionButtonsPlugin(instance, actionButtonsPluginProvider);
    MapLifecycleHelper_MembersInjector.injectChallengesTourPlugin(instance, challengesTourPluginProvider);
    MapLifecycleHelper_MembersInjector.injectMapStateDelegate(instance, mapStateDelegateProvider);
    MapLifecycleHelper_MembersInjector.injectToolbarPlugin(instance, toolbarPluginProvider);
    MapLifecycleHelper_MembersInjector.injectParkingMapPlugin(instance, parkingMapPluginProvider);
    MapLifecycleHelper_MembersInjector.injectFriendFinderPlugin(instance, friendFinderPluginProvider);
    MapLifecycleHelper_MembersInjector.injectMyLocationDelegate(instance, myLocationDelegateProvider);
    MapLifecycleHelper_MembersInjector.injectKmlPlugin(instance, kmlPluginProvider);
    MapLifecycleHelper_MembersInjector.injectMarkerCardPlugin(instance, markerCardPluginProvider);
    MapLifecycleHelper_MembersInjector.injectDebugPlugin(instance, debugPluginProvider);
    MapLifecycleHelper_MembersInjector.injectNavManager(instance, navManagerProvider);
    // The six local fields are assigned in declaration order, with one get() each. If a get()
    // throws, the fields assigned before it keep their new values and the ones after it are left
    // as they were.
    instance.sidebarPlugin = sidebarPluginProvider.get();
    instance.waypointPlugin = waypointPluginProvider.get();
    instance.trackRecordingPlugin = trackRecordingPluginProvider.get();
    instance.geoLocationPlugin = geoLocationPluginProvider.get();
    instance.trailPlugin = trailPluginProvider.get();
    instance.tileMapPlugin = tileMapPluginProvider.get();
  }

  /**
   * Sets only sidebarPlugin, calling get() exactly once. There is no null check on instance here,
   * so a null instance ends in a NullPointerException at the field write, after the provider has
   * already been called.
   */
  public static void injectSidebarPlugin(PbnLifecycleHelper instance,
      Provider<SidebarPlugin> sidebarPluginProvider) {
    instance.sidebarPlugin = sidebarPluginProvider.get();
  }

  /**
   * Same single-field pattern as injectSidebarPlugin, for waypointPlugin: one get() call and no
   * null check on instance.
   */
  public static void injectWaypointPlugin(PbnLifecycleHelper instance,
      Provider<WaypointPlugin> waypointPluginProvider) {
    instance.waypointPlugin = waypointPluginProvider.get();
  }

  /**
   * Same single-field pattern, for trackRecordingPlugin: the provider is consulted once and its
   * result is stored directly.
   */
  public static void injectTrackRecordingPlugin(PbnLifecycleHelper instance,
      Provider<TrackRecordingPlugin> trackRecordingPluginProvider) {
    instance.trackRecordingPlugin = trackRecordingPluginProvider.get();
  }

  /**
   * Same single-field pattern, for geoLocationPlugin: one get() call, no null check on instance.
   */
  public static void injectGeoLocationPlugin(PbnLifecycleHelper instance,
      Provider<GeoLocationPlugin> geoLocationPluginProvider) {
    instance.geoLocationPlugin = geoLocationPluginProvider.get();
  }

  /**
   * Same single-field pattern, for trailPlugin: one get() call, no null check on instance.
   */
  public static void injectTrailPlugin(PbnLifecycleHelper instance,
      Provider<TrailPlugin> trailPluginProvider) {
    instance.trailPlugin = trailPluginProvider.get();
  }

  /**
   * Same single-field pattern, for tileMapPlugin: one get() call, no null check on instance.
   */
  public static void injectTileMapPlugin(PbnLifecycleHelper instance,
      Provider<TileMapPlugin> tileMapPluginProvider) {
    instance.tileMapPlugin = tileMapPluginProvider.get();
  }
}
