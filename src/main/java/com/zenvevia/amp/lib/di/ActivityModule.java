/*
 * Keeps the activity passed in by the app's module subclass and hands the graph its map objects.
 * Each @PerActivity provider runs at most once per activity component.
 */
package com.zenvevia.amp.lib.di;

import android.app.Activity;

import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.controller.MapController;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the activity and its map objects. An app's module supplies the map settings, state
 * delegate and lifecycle helper; all of them share the one MapController of this module.
 */
@Module
public abstract class ActivityModule {

	protected final Activity activity;
	private MapController mapController;

	public ActivityModule(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Called once per graph, through provideMapSettings.
	 */
	protected abstract MapSettings getMapSettings();

	protected abstract MapStateDelegate getMapStateDelegate();

	protected abstract MapLifecycleHelper getMapLifecycleHelper();

	/**
	 * Created lazily: the first caller creates the controller, whether it is the graph or a
	 * subclass factory building a map object. Every later call returns the same controller.
	 * Because each activity gets its own module instance, each activity has its own controller.
	 */
	protected MapController getMapController() {
		if (mapController == null) {
			mapController = new MapController();
		}
		return mapController;
	}

	@Provides
	@PerActivity
	public Activity provideActivity() {
		return activity;
	}

	@Provides
	@PerActivity
	public MapController provideMapController() {
		return getMapController();
	}

	@Provides
	@PerActivity
	public MapSettings provideMapSettings() {
		return getMapSettings();
	}

	@Provides
	@PerActivity
	public MapStateDelegate provideMapStateDelegate() {
		return getMapStateDelegate();
	}

	@Provides
	@PerActivity
	public MapLifecycleHelper provideMapLifecycleHelper() {
		return getMapLifecycleHelper();
	}
}
