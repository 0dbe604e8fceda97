/*
 * Application-wide counterpart of ActivityModule. The app's subclass implements the eight
 * factories, and this class wraps each one in a @Singleton @Provides method. Because the graph
 * caches the result, each factory runs at most once per application component, on first request. A
 * factory can therefore build a new object without checking for an earlier one.
 */
package com.zenvevia.amp.lib.di;

import android.app.Application;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLoadingService;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

/**
 * Application-wide bindings. An app's module supplies each implementation through the factory
 * methods; the graph keeps one instance of each.
 */
@Module
public abstract class AmpModule {

	/**
	 * Kept for subclass factories; AmpLocationManager's constructor, for one, needs a Context.
	 */
	protected final Application application;

	public AmpModule(Application application) {
		this.application = application;
	}

	protected abstract NavigationManager getNavigationManager();

	protected abstract SyncCallableService getSyncCallableService();

	protected abstract PostLoadingService getPostLoadingService();

	protected abstract ServiceToTableMap getServiceToTableMap();

	protected abstract ServiceManager getServiceManager();

	protected abstract AbstractContentSyncer getAbstractContentSyncer();

	protected abstract LoadingService getLoadingService();

	/**
	 * This single instance is shared by every user, so its startLocationUpdates and
	 * stopLocationUpdates calls must be paired.
	 */
	protected abstract AmpLocationManager getAmpLocationManager();

	@Provides
	@Singleton
	public NavigationManager provideNavigationManager() {
		return getNavigationManager();
	}

	@Provides
	@Singleton
	public SyncCallableService provideSyncCallableService() {
		return getSyncCallableService();
	}

	@Provides
	@Singleton
	public PostLoadingService providePostLoadingService() {
		return getPostLoadingService();
	}

	@Provides
	@Singleton
	public ServiceToTableMap provideServiceToTableMap() {
		return getServiceToTableMap();
	}

	@Provides
	@Singleton
	public ServiceManager provideServiceManager() {
		return getServiceManager();
	}

	@Provides
	@Singleton
	public AbstractContentSyncer provideAbstractContentSyncer() {
		return getAbstractContentSyncer();
	}

	@Provides
	@Singleton
	public LoadingService provideLoadingService() {
		return getLoadingService();
	}

	@Provides
	@Singleton
	public AmpLocationManager provideAmpLocationManager() {
		return getAmpLocationManager();
	}
}
