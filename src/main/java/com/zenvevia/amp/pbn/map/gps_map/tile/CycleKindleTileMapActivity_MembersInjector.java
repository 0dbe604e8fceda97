/*
 * Fills the navManager field of a CycleKindleTileMapActivity from a NavigationManager provider,
 * for Dagger. The provider is stored at construction and read on every injection. injectMembers
 * rejects a null target. The static injectNavManager sets the same field from whatever provider it
 * is given.
 */
package com.zenvevia.amp.pbn.map.gps_map.tile;

import com.zenvevia.amp.lib.NavigationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CycleKindleTileMapActivity_MembersInjector implements MembersInjector<CycleKindleTileMapActivity> {
  private final Provider<NavigationManager> navManagerProvider;

  public CycleKindleTileMapActivity_MembersInjector(Provider<NavigationManager> navManagerProvider) {  
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<CycleKindleTileMapActivity> create(Provider<NavigationManager> navManagerProvider) {
    return new CycleKindleTileMapActivity_MembersInjector(navManagerProvider);
  }

  @Override
  public void injectMembers(CycleKindleTileMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get call runs on every injection, so whether activities share one NavigationManager
    // depends on the provider's scope.
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(CycleKindleTileMapActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
