/*
 * Fills the two injectable fields of a GpsObjectService, shareSvc and navManager, from Dagger
 * providers. injectMembers rejects a null target and then sets both fields in one call, asking
 * each provider for its value at that moment. The static helpers each set one field, so another
 * injector can reuse them for that field alone.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.pbn.map.gps_map.share.ShareEmailService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GpsObjectService_MembersInjector implements MembersInjector<GpsObjectService> {
	private final Provider<ShareEmailService> shareSvcProvider;
	private final Provider<NavigationManager> navManagerProvider;

  public GpsObjectService_MembersInjector(Provider<ShareEmailService> shareSvcProvider, Provider<NavigationManager> navManagerProvider) {  
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, at its first get() call.
    assert shareSvcProvider != null;
    this.shareSvcProvider = shareSvcProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<GpsObjectService> create(Provider<ShareEmailService> shareSvcProvider, Provider<NavigationManager> navManagerProvider) {
      return new GpsObjectService_MembersInjector(shareSvcProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(GpsObjectService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // shareSvc is set before navManager, so the providers are asked for their values in that
    // order.
    instance.shareSvc = shareSvcProvider.get();
    instance.navManager = navManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do no null check on instance, so a null instance fails at
   * the field write.
   */
  public static void injectShareSvc(GpsObjectService instance, Provider<ShareEmailService> shareSvcProvider) {
    instance.shareSvc = shareSvcProvider.get();
  }

  public static void injectNavManager(GpsObjectService instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
