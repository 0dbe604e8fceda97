/*
 * Fills the injectable fields of a GPSOptionsActivity in the same way as the edit-activity
 * injector. The helper comes through AMPActivity_MembersInjector, the Pbn location manager, Pbn
 * service manager and sponsor service through OcnActivity_MembersInjector, and svc is assigned
 * directly last. Each injection calls get on every provider once.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GPSOptionsActivity_MembersInjector
    implements MembersInjector<GPSOptionsActivity> {
  /**
   * Held as providers so each injection asks for a value anew.
   */
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<PbnLocationManager> locationManagerProvider;

  private final Provider<PbnServiceManager> serviceManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  private final Provider<GpsObjectService> svcProvider;

  public GPSOptionsActivity_MembersInjector(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<GpsObjectService> svcProvider) {
    // With assertions disabled these checks do nothing and a null provider is stored unchanged.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert svcProvider != null;
    this.svcProvider = svcProvider;
  }

  /**
   * Forwards the five providers, in constructor order, to a new injector.
   */
  public static MembersInjector<GPSOptionsActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<GpsObjectService> svcProvider) {
    return new GPSOptionsActivity_MembersInjector(
        helperProvider, locationManagerProvider, serviceManagerProvider, sponsorServiceProvider, svcProvider);
  }

  @Override
  public void injectMembers(GPSOptionsActivity instance) {
    // Refuses a null target before reading any provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields precede svc, so svc is written after all base-class fields.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    OcnActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    OcnActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    OcnActivity_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    instance.svc = svcProvider.get();
  }

  /**
   * Writes svc on its own; unlike injectMembers it does not test instance for null.
   */
  public static void injectSvc(
      GPSOptionsActivity instance, Provider<GpsObjectService> svcProvider) {
    instance.svc = svcProvider.get();
  }
}
