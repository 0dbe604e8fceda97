/*
 * Builds SelectMapLifecycleHelper instances for Dagger. get pulls a tile plugin, slider plugin and
 * map controller from their providers, passes them to the constructor, and then applies the
 * members injector to the new object. Each get call makes a new helper unless the caller caches
 * it.
 */
package com.zenvevia.amp.pbn.map.cached;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectMapLifecycleHelper_Factory implements Factory<SelectMapLifecycleHelper> {
  private final MembersInjector<SelectMapLifecycleHelper> selectMapLifecycleHelperMembersInjector;

  private final Provider<TileMapPlugin> tileMapPluginProvider;

  private final Provider<SliderPlugin> sliderPluginProvider;

  private final Provider<MapController> mapControllerProvider;

  public SelectMapLifecycleHelper_Factory(
      MembersInjector<SelectMapLifecycleHelper> selectMapLifecycleHelperMembersInjector,
      Provider<TileMapPlugin> tileMapPluginProvider,
      Provider<SliderPlugin> sliderPluginProvider,
      Provider<MapController> mapControllerProvider) {  
    // These asserts run only with assertions enabled, so null providers otherwise surface on the
    // first get.
    assert selectMapLifecycleHelperMembersInjector != null;
    this.selectMapLifecycleHelperMembersInjector = selectMapLifecycleHelperMembersInjector;
    assert tileMapPluginProvider != null;
    this.tileMapPluginProvider = tileMapPluginProvider;
    assert sliderPluginProvider != null;
    this.sliderPluginProvider = sliderPluginProvider;
    assert mapControllerProvider != null;
    this.mapControllerProvider = mapControllerProvider;
  }

  @Override
  public SelectMapLifecycleHelper get() {
    // The constructor runs first and members injection runs after it, so injected fields are not
    // yet set while the constructor executes.
    return MembersInjectors.injectMembers(
        selectMapLifecycleHelperMembersInjector,
        new SelectMapLifecycleHelper(
            tileMapPluginProvider.get(), sliderPluginProvider.get(), mapControllerProvider.get()));
  }

  /**
   * Static entry point taking the same four arguments, in the same order, as the constructor.
   */
  public static Factory<SelectMapLifecycleHelper> create(
      MembersInjector<SelectMapLifecycleHelper> selectMapLifecycleHelperMembersInjector,
      Provider<TileMapPlugin> tileMapPluginProvider,
      Provider<SliderPlugin> sliderPluginProvider,
      Provider<MapController> mapControllerProvider) {    return new SelectMapLifecycleHelper_Factory(selectMapLifecycleHelperMembersInjector, tileMapPluginProvider, sliderPluginProvider, mapControllerProvider);
  }

}
