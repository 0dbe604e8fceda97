/*
 * Sets the mapLifecycleHelper field of a KindleSelectMapActivity from a Dagger provider. It can do
 * this through an injector instance made by create, or through the static helper that takes the
 * provider directly.
 */
package com.zenvevia.amp.pbn.map.cached;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class KindleSelectMapActivity_MembersInjector implements
    MembersInjector<KindleSelectMapActivity> {
  private final Provider<SelectMapLifecycleHelper> mapLifecycleHelperProvider;

  public KindleSelectMapActivity_MembersInjector(
      Provider<SelectMapLifecycleHelper> mapLifecycleHelperProvider) {  
    // Java assert only runs when assertions are enabled, so a null provider may not be caught
    // until get is called.
    assert mapLifecycleHelperProvider != null;
    this.mapLifecycleHelperProvider = mapLifecycleHelperProvider;
  }

  public static MembersInjector<KindleSelectMapActivity> create(
      Provider<SelectMapLifecycleHelper> mapLifecycleHelperProvider) {    return new KindleSelectMapActivity_MembersInjector(mapLifecycleHelperProvider);
  }

  @Override
  public void injectMembers(KindleSelectMapActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on each call, so its own binding decides whether activities
    // share one helper.
    instance.mapLifecycleHelper = mapLifecycleHelperProvider.get();
  }

  /**
   * Skips the null check that injectMembers does, so a null instance fails on the field write.
   */
  public static void injectMapLifecycleHelper(
      KindleSelectMapActivity instance, 
      Provider<SelectMapLifecycleHelper> mapLifecycleHelperProvider) {    instance.mapLifecycleHelper = mapLifecycleHelperProvider.get();
  }
}
