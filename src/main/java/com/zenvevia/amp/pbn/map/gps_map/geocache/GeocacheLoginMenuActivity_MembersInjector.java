/*
 * Fills the dependency fields of a GeocacheLoginMenuActivity from five providers. The activity's
 * onCreate triggers this through its component's inject call. The constructor, or the equivalent
 * static create factory, keeps the providers. injectMembers rejects a null target, has
 * AMPActivity_MembersInjector set the base activity's helper, then copies a value from each
 * remaining provider into the activity's fields. The static injectFacebookHelper sets only the
 * PbnFacebookHelper field.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeocacheLoginMenuActivity_MembersInjector implements
    MembersInjector<GeocacheLoginMenuActivity> {
  /**
   * Each provider is asked for a value again on every injectMembers call.
   */
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<PbnLocationManager> locationManagerProvider;
  private final Provider<PbnServiceManager> serviceManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<PbnFacebookHelper> facebookHelperProvider;

  public GeocacheLoginMenuActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<PbnFacebookHelper> facebookHelperProvider) {
    // These asserts are checked only with JVM assertions enabled. Otherwise a null provider
    // surfaces as a NullPointerException from get() during injection.
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert facebookHelperProvider != null;
    this.facebookHelperProvider = facebookHelperProvider;
  }

  /**
   * Static factory that returns the same result as the constructor.
   */
  public static MembersInjector<GeocacheLoginMenuActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<PbnFacebookHelper> facebookHelperProvider) {
    return new GeocacheLoginMenuActivity_MembersInjector(helperProvider, locationManagerProvider,
        serviceManagerProvider, sponsorServiceProvider, facebookHelperProvider);
  }

  @Override
  public void injectMembers(GeocacheLoginMenuActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fills the base activity's helper first, then the subclass's own fields.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.locationManager = locationManagerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    // Fills the @Inject PbnFacebookHelper field that the activity declares.
    instance.facebookHelper = facebookHelperProvider.get();
  }

  /**
   * Sets only the facebookHelper field, leaving the activity's other fields as they are.
   */
  public static void injectFacebookHelper(GeocacheLoginMenuActivity instance,
      Provider<PbnFacebookHelper> facebookHelperProvider) {
    instance.facebookHelper = facebookHelperProvider.get();
  }
}
