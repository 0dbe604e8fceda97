/*
 * Fills the dependency fields of a GeocacheMyStatusListActivity from six providers. The
 * constructor, or the equivalent static create factory, keeps the providers. injectMembers rejects
 * a null target, then has AMPListActivity_MembersInjector set the list base class's service
 * manager and helper. After that it copies a value from each of the other four providers into the
 * activity's fields. The two static methods each set a single subclass field, the Facebook helper
 * or the navigation manager.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.base.AMPListActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeocacheMyStatusListActivity_MembersInjector implements
    MembersInjector<GeocacheMyStatusListActivity> {
  /**
   * Unlike the other activity injectors, the service manager here is set through the list base
   * class's injector rather than assigned directly.
   */
  private final Provider<ServiceManager> serviceManagerProvider;
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<AmpLocationManager> locationManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<PbnFacebookHelper> facebookHelperProvider;
  private final Provider<PbnNavigationManagerImpl> navManagerProvider;

  public GeocacheMyStatusListActivity_MembersInjector(
      Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<PbnFacebookHelper> facebookHelperProvider,
      Provider<PbnNavigationManagerImpl> navManagerProvider) {
    // These null checks apply only when JVM assertions are enabled. Otherwise a null provider
    // fails later, when get() is called in injectMembers.
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert facebookHelperProvider != null;
    this.facebookHelperProvider = facebookHelperProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  /**
   * Static factory that returns the same result as calling the constructor.
   */
  public static MembersInjector<GeocacheMyStatusListActivity> create(
      Provider<ServiceManager> serviceManagerProvider, Provider<BaseActivityHelper> helperProvider,
      Provider<AmpLocationManager> locationManagerProvider,
      Provider<SponsorService> sponsorServiceProvider,
      Provider<PbnFacebookHelper> facebookHelperProvider,
      Provider<PbnNavigationManagerImpl> navManagerProvider) {
    return new GeocacheMyStatusListActivity_MembersInjector(serviceManagerProvider, helperProvider,
        locationManagerProvider, sponsorServiceProvider, facebookHelperProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(GeocacheMyStatusListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class fields are filled first, service manager then helper, before the subclass's own
    // fields.
    AMPListActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    AMPListActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.locationManager = locationManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    instance.facebookHelper = facebookHelperProvider.get();
    // Receives a PbnNavigationManagerImpl, the concrete class rather than an interface type.
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only facebookHelper and leaves the other fields untouched.
   */
  public static void injectFacebookHelper(GeocacheMyStatusListActivity instance,
      Provider<PbnFacebookHelper> facebookHelperProvider) {
    instance.facebookHelper = facebookHelperProvider.get();
  }

  /**
   * Sets only navManager and leaves the other fields untouched.
   */
  public static void injectNavManager(GeocacheMyStatusListActivity instance,
      Provider<PbnNavigationManagerImpl> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
