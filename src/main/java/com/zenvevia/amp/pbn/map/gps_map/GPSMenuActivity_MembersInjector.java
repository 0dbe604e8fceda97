/*
 * Fills the injectable fields of a GPSMenuActivity from five stored providers. injectMembers hands
 * the inherited fields to the static helpers of AMPListActivity_MembersInjector (service manager,
 * helper) and OcnListActivity_MembersInjector (location manager, sponsor service), then sets
 * mapController itself. Each provider's get is called once per injection, so the activity receives
 * whatever instance that provider yields at that moment.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnListActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GPSMenuActivity_MembersInjector
    implements MembersInjector<GPSMenuActivity> {
  /**
   * Providers are kept unresolved; no value is fetched until injectMembers or injectMapController
   * runs.
   */
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<MapController> mapControllerProvider;

  public GPSMenuActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<MapController> mapControllerProvider) {
    // Each assert checks only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and surfaces as a NullPointerException on its first get.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert mapControllerProvider != null;
    this.mapControllerProvider = mapControllerProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and simply forwards them.
   */
  public static MembersInjector<GPSMenuActivity> create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<MapController> mapControllerProvider) {
    return new GPSMenuActivity_MembersInjector(
        serviceManagerProvider,
        helperProvider,
        locationManagerProvider,
        sponsorServiceProvider,
        mapControllerProvider);
  }

  @Override
  public void injectMembers(GPSMenuActivity instance) {
    // Null is rejected up front with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, so mapController, the field this class owns, is written last.
    AMPListActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    AMPListActivity_MembersInjector.injectHelper(instance, helperProvider);
    OcnListActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    OcnListActivity_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    instance.mapController = mapControllerProvider.get();
  }

  /**
   * Mirrors the static helpers this class calls on its base-class injectors, so code injecting a
   * GPSMenuActivity subtype can set mapController alone; it skips the null check that
   * injectMembers does.
   */
  public static void injectMapController(
      GPSMenuActivity instance, Provider<MapController> mapControllerProvider) {
    instance.mapController = mapControllerProvider.get();
  }
}
