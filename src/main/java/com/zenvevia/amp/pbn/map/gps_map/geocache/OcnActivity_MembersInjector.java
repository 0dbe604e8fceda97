/*
 * Fills an OcnActivity's injected fields from four providers. injectMembers first sets the
 * AMPActivity helper through that class's injector. It then takes one value from each provider for
 * the location manager, the service manager and the sponsor service. The static inject methods
 * each set a single field from a given provider.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OcnActivity_MembersInjector implements MembersInjector<OcnActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<PbnLocationManager> locationManagerProvider;

  private final Provider<PbnServiceManager> serviceManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  public OcnActivity_MembersInjector(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    // The asserts run only when Java assertions are enabled; otherwise a null provider is accepted
    // here and fails later, at get().
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
  }

  /**
   * Factory that takes the same four providers as the constructor, in the same order.
   */
  public static MembersInjector<OcnActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider) {
    return new OcnActivity_MembersInjector(
        helperProvider, locationManagerProvider, serviceManagerProvider, sponsorServiceProvider);
  }

  @Override
  public void injectMembers(OcnActivity instance) {
    // A null activity fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields come first, so the helper is set before this class's own fields.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    // Each get() is called once per injection; whether it returns a shared object or a new one is
    // up to the provider.
    instance.locationManager = locationManagerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
  }

  public static void injectLocationManager(
      OcnActivity instance, Provider<PbnLocationManager> locationManagerProvider) {
    instance.locationManager = locationManagerProvider.get();
  }

  public static void injectServiceManager(
      OcnActivity instance, Provider<PbnServiceManager> serviceManagerProvider) {
    instance.serviceManager = serviceManagerProvider.get();
  }

  public static void injectSponsorService(
      OcnActivity instance, Provider<SponsorService> sponsorServiceProvider) {
    instance.sponsorService = sponsorServiceProvider.get();
  }
}
