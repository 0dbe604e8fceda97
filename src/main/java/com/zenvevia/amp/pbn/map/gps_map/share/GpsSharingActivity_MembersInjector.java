/*
 * Dagger members injector that fills the injected fields of GpsSharingActivity. The constructor,
 * or create, stores six providers. injectMembers first hands the inherited fields to the
 * AMPActivity and OcnActivity injectors, then sets helper and shareSvc from their providers. The
 * two static methods each set one of those fields alone.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnServiceManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.OcnActivity_MembersInjector;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsSharingActivity_MembersInjector implements MembersInjector<GpsSharingActivity> {
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<PbnLocationManager> locationManagerProvider;
  private final Provider<PbnServiceManager> serviceManagerProvider;
  private final Provider<SponsorService> sponsorServiceProvider;
  private final Provider<PbnFacebookHelper> facebookHelperProvider;
  private final Provider<ShareEmailService> shareSvcProvider;

  public GpsSharingActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider, Provider<PbnLocationManager> locationManagerProvider, Provider<PbnServiceManager> serviceManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<PbnFacebookHelper> facebookHelperProvider, Provider<ShareEmailService> shareSvcProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at its first get().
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
    assert shareSvcProvider != null;
    this.shareSvcProvider = shareSvcProvider;
  }

  public static MembersInjector<GpsSharingActivity> create(Provider<BaseActivityHelper> helperProvider, Provider<PbnLocationManager> locationManagerProvider, Provider<PbnServiceManager> serviceManagerProvider, Provider<SponsorService> sponsorServiceProvider, Provider<PbnFacebookHelper> facebookHelperProvider, Provider<ShareEmailService> shareSvcProvider) {  
    return new GpsSharingActivity_MembersInjector(helperProvider, locationManagerProvider, serviceManagerProvider, sponsorServiceProvider, facebookHelperProvider, shareSvcProvider);
  }

  @Override
  public void injectMembers(GpsSharingActivity instance) {
    // Throws at once instead of failing partway through a set of field writes.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own helper and shareSvc.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    OcnActivity_MembersInjector.injectLocationManager(instance, locationManagerProvider);
    OcnActivity_MembersInjector.injectServiceManager(instance, serviceManagerProvider);
    OcnActivity_MembersInjector.injectSponsorService(instance, sponsorServiceProvider);
    // get() runs on every call, so whether two injections share an instance depends on the
    // provider.
    instance.helper = facebookHelperProvider.get();
    instance.shareSvc = shareSvcProvider.get();
  }

  /**
   * Sets only helper, with the same get() call injectMembers uses.
   */
  public static void injectHelper(GpsSharingActivity instance, Provider<PbnFacebookHelper> facebookHelperProvider) {
    instance.helper = facebookHelperProvider.get();
  }

  public static void injectShareSvc(GpsSharingActivity instance, Provider<ShareEmailService> shareSvcProvider) {
    instance.shareSvc = shareSvcProvider.get();
  }
}
