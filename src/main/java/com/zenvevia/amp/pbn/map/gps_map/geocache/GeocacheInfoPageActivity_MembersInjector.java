/*
 * Fills the dependency fields of a GeocacheInfoPageActivity from five providers. The constructor,
 * or the equivalent static create factory, keeps the providers. Each injectMembers call then
 * rejects a null target, has AMPActivity_MembersInjector set the base activity's helper, and
 * copies a value from each remaining provider into the activity's fields. The static injectHelper
 * sets only the FacebookHelper-typed field, for callers that need just that one.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sn.facebook.FacebookHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeocacheInfoPageActivity_MembersInjector implements
    MembersInjector<GeocacheInfoPageActivity> {
  /**
   * Providers are held for the injector's lifetime, and get() is called on them again for every
   * activity injected.
   */
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<PbnLocationManager> locationManagerProvider;
  private final Provider<PbnServiceManager> serviceManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<FacebookHelper> facebookHelperProvider;

  public GeocacheInfoPageActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<FacebookHelper> facebookHelperProvider) {
    // Asserts run only when JVM assertions are enabled. Without them a null provider is stored,
    // and the failure shows up later as a NullPointerException from get() inside injectMembers.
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
   * Static factory that returns the same result as calling the constructor directly.
   */
  public static MembersInjector<GeocacheInfoPageActivity> create(
      Provider<BaseActivityHelper> helperProvider,
      Provider<PbnLocationManager> locationManagerProvider,
      Provider<PbnServiceManager> serviceManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<FacebookHelper> facebookHelperProvider) {
    return new GeocacheInfoPageActivity_MembersInjector(helperProvider, locationManagerProvider,
        serviceManagerProvider, sponsorServiceProvider, facebookHelperProvider);
  }

  @Override
  public void injectMembers(GeocacheInfoPageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass's field is filled before the subclass's own fields.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.locationManager = locationManagerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    // Receives the FacebookHelper provider's value, which is the same assignment the static
    // injectHelper below performs on its own.
    instance.helper = facebookHelperProvider.get();
  }

  /**
   * This is a different method from AMPActivity_MembersInjector.injectHelper called above: that
   * one takes a BaseActivityHelper provider, while this one takes a FacebookHelper provider.
   */
  public static void injectHelper(GeocacheInfoPageActivity instance,
      Provider<FacebookHelper> facebookHelperProvider) {
    instance.helper = facebookHelperProvider.get();
  }
}
