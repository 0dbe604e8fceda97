/*
 * Fills an OcnListActivity's injected fields from four providers. injectMembers first lets the
 * AMPListActivity injector set the service manager and helper. It then sets the location manager
 * and sponsor service from this class's own providers. Each provider's get() is called once per
 * injection, so whether activities share an instance depends on what the provider returns. The
 * static inject methods set one field alone, for code that injects field by field.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OcnListActivity_MembersInjector implements MembersInjector<OcnListActivity> {
  private final Provider<ServiceManager> serviceManagerProvider;

  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<AmpLocationManager> locationManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  public OcnListActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    // These asserts reject null providers only when assertions are enabled. Otherwise a null
    // provider surfaces later, as a NullPointerException inside injectMembers.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  /**
   * Factory form of the constructor; it adds no checks beyond the constructor's asserts.
   */
  public static MembersInjector<OcnListActivity> create(
      Provider<ServiceManager> serviceManagerProvider,
      Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    return new OcnListActivity_MembersInjector(
        serviceManagerProvider, helperProvider, locationManagerProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(OcnListActivity instance) {
    // A null activity fails at once with a clear message instead of at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields go first, through the base injector's static methods, so the superclass's
    // injection happens in one place.
    AMPListActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    AMPListActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.locationManager = locationManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectLocationManager(
      OcnListActivity instance, Provider<AmpLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectSponsorService(
      OcnListActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }
}
