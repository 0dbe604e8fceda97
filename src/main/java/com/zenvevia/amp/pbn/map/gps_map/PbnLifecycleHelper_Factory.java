/*
 * Builds PbnLifecycleHelper instances for Dagger. get constructs a helper from the tile map
 * plugin, slider plugin and map controller providers, then runs the members injector on it, so its
 * @Inject fields are set before it is returned. Each get call creates a new instance.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import com.zenvevia.amp.lib.map.gps_map.controller.MapController;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PbnLifecycleHelper_Factory implements Factory<PbnLifecycleHelper> {
	/**
	 * Sets the field-injected plugins on each helper after construction, since the constructor
	 * only takes the three superclass dependencies.
	 */
	private final MembersInjector<PbnLifecycleHelper> pbnLifecycleHelperMembersInjector;
	private final Provider<TileMapPlugin> tileMapPluginProvider;
	private final Provider<SliderPlugin> sliderPluginProvider;
	private final Provider<MapController> mapControllerProvider;

  public PbnLifecycleHelper_Factory(MembersInjector<PbnLifecycleHelper> pbnLifecycleHelperMembersInjector, Provider<TileMapPlugin> tileMapPluginProvider, Provider<SliderPlugin> sliderPluginProvider, Provider<MapController> mapControllerProvider) {  
    assert pbnLifecycleHelperMembersInjector != null;
    this.pbnLifecycleHelperMembersInjector = pbnLifecycleHelperMembersInjector;
    assert tileMapPluginProvider != null;
    this.tileMapPluginProvider = tileMapPluginProvider;
    assert sliderPluginProvider != null;
    this.sliderPluginProvider = sliderPluginProvider;
    assert mapControllerProvider != null;
    this.mapControllerProvider = mapControllerProvider;
  }

  @Override
  public PbnLifecycleHelper get() {
    // The constructor arguments are fetched in the order tile map, slider, controller.
    // MembersInjectors.injectMembers injects the new object and returns that same object.
    return MembersInjectors.injectMembers(pbnLifecycleHelperMembersInjector, new PbnLifecycleHelper(tileMapPluginProvider.get(), sliderPluginProvider.get(), mapControllerProvider.get()));
  }

  /**
   * Static entry point matching the constructor's parameter order; it only stores the injector and
   * providers.
   */
  public static Factory<PbnLifecycleHelper> create(MembersInjector<PbnLifecycleHelper> pbnLifecycleHelperMembersInjector, Provider<TileMapPlugin> tileMapPluginProvider, Provider<SliderPlugin> sliderPluginProvider, Provider<MapController> mapControllerProvider) {
      return new PbnLifecycleHelper_Factory(pbnLifecycleHelperMembersInjector, tileMapPluginProvider, sliderPluginProvider, mapControllerProvider);
  }
}
