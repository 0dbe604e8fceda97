/*
 * Dagger members injector for CustomGeocacheDetailActivity: create builds it from five providers,
 * and injectMembers later pulls one value from each provider and writes it into the activity's
 * injectable fields. The helper field is filled by delegating to AMPActivity_MembersInjector. The
 * other four fields are assigned directly.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.PbnServiceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomGeocacheDetailActivity_MembersInjector implements MembersInjector<CustomGeocacheDetailActivity> {
  private final Provider<BaseActivityHelper> helperProvider;

  private final Provider<PbnLocationManager> locationManagerProvider;

  private final Provider<PbnNavigationManagerImpl> navManagerProvider;

  private final Provider<PbnServiceManager> serviceManagerProvider;

  private final Provider<SponsorService> sponsorServiceProvider;

  /**
   * The parameters take navManagerProvider last, an order that differs from the field
   * declarations; create passes its arguments through in this same order. The null checks are Java
   * assert statements, so they run only when assertions are enabled.
   */
  public CustomGeocacheDetailActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider, Provider<PbnLocationManager> locationManagerProvider, Provider<PbnServiceManager> serviceManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<PbnNavigationManagerImpl> navManagerProvider) {  
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert locationManagerProvider != null;
    this.locationManagerProvider = locationManagerProvider;
    assert serviceManagerProvider != null;
    this.serviceManagerProvider = serviceManagerProvider;
    assert sponsorServiceProvider != null;
    this.sponsorServiceProvider = sponsorServiceProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<CustomGeocacheDetailActivity> create(Provider<BaseActivityHelper> helperProvider, Provider<PbnLocationManager> locationManagerProvider, Provider<PbnServiceManager> serviceManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<PbnNavigationManagerImpl> navManagerProvider) {  
      return new CustomGeocacheDetailActivity_MembersInjector(helperProvider, locationManagerProvider, serviceManagerProvider, sponsorServiceProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(CustomGeocacheDetailActivity instance) {  
    // A null activity fails right away with a clear message, before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider itself is passed along, leaving the get call to AMPActivity_MembersInjector.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.locationManager = locationManagerProvider.get();
    instance.serviceManager = serviceManagerProvider.get();
    instance.sponsorService = sponsorServiceProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Sets only navManager, leaving the other four injected fields untouched.
   */
  public static void injectNavManager(CustomGeocacheDetailActivity instance, Provider<PbnNavigationManagerImpl> navManagerProvider) {  
    instance.navManager = navManagerProvider.get();
  }
}
