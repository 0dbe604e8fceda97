/*
 * Injects a PhotoViewerActivity with a BaseActivityHelper and a NavigationManager, both taken from
 * providers kept since construction. The helper field is set by AMPActivity_MembersInjector's
 * static injectHelper, and navManager is set directly. The static injectNavManager exposes only
 * the second step for reuse.
 */
package com.zenvevia.amp.pbn.map.gps_map.waypoint;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.base.AMPActivity_MembersInjector;
import com.zenvevia.amp.lib.base.BaseActivityHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoViewerActivity_MembersInjector implements MembersInjector<PhotoViewerActivity> {
  private final Provider<BaseActivityHelper> helperProvider;
  private final Provider<NavigationManager> navManagerProvider;

  public PhotoViewerActivity_MembersInjector(Provider<BaseActivityHelper> helperProvider, Provider<NavigationManager> navManagerProvider) {  
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert navManagerProvider != null;
    this.navManagerProvider = navManagerProvider;
  }

  public static MembersInjector<PhotoViewerActivity> create(Provider<BaseActivityHelper> helperProvider, Provider<NavigationManager> navManagerProvider) {
    return new PhotoViewerActivity_MembersInjector(helperProvider, navManagerProvider);
  }

  @Override
  public void injectMembers(PhotoViewerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The helper step runs first, then this class's own navManager field.
    AMPActivity_MembersInjector.injectHelper(instance, helperProvider);
    instance.navManager = navManagerProvider.get();
  }

  public static void injectNavManager(PhotoViewerActivity instance, Provider<NavigationManager> navManagerProvider) {
    instance.navManager = navManagerProvider.get();
  }
}
