/*
 * An application-level module that overrides AmpModule's factory hooks so each shared service is
 * built as its PBN implementation. Each hook constructs a new object per call. The module also
 * adds two @Provides methods that return PbnLocationManager by its concrete type. Both of these,
 * like the AmpLocationManager hook, build it from the application passed to the parent module.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.PostLoadingService;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.ServiceToTableMap;
import com.zenvevia.amp.lib.SyncCallableService;
import com.zenvevia.amp.lib.di.AmpModule;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.lib.sync.AbstractContentSyncer;
import com.zenvevia.amp.lib.sync.LoadingService;
import com.zenvevia.amp.pbn.PBNApplication;
import com.zenvevia.amp.pbn.PbnContentSyncer;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.PbnNavigationManagerImpl;
import com.zenvevia.amp.pbn.PbnPostLoadingService;
import com.zenvevia.amp.pbn.PbnServiceManager;
import com.zenvevia.amp.pbn.PbnServiceToTableMap;
import com.zenvevia.amp.pbn.PbnSyncCallableService;
import com.zenvevia.amp.pbn.sync.PbnLoadingService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PbnModule extends AmpModule {

	public PbnModule(PBNApplication application) {
		super(application);
	}

	@Override
	protected NavigationManager getNavigationManager() {
		return new PbnNavigationManagerImpl();
	}

	@Override
	protected SyncCallableService getSyncCallableService() {
		return new PbnSyncCallableService();
	}

	@Override
	protected PostLoadingService getPostLoadingService() {
		return new PbnPostLoadingService();
	}

	@Override
	protected ServiceToTableMap getServiceToTableMap() {
		return new PbnServiceToTableMap();
	}

	@Override
	protected ServiceManager getServiceManager() {
		return new PbnServiceManager();
	}

	@Override
	protected AbstractContentSyncer getAbstractContentSyncer() {
		return new PbnContentSyncer();
	}

	@Override
	protected LoadingService getLoadingService() {
		return new PbnLoadingService();
	}

	@Override
	protected AmpLocationManager getAmpLocationManager() {
		// Each call builds its own PbnLocationManager, a separate object from any returned by the
		// two providers below.
		return new PbnLocationManager(application);
	}

	/**
	 * Provide {@link PbnLocationManager} methods below:
     */

	@Provides
	@Singleton
	PbnLocationManager providePbnLocationMananger() {
		// Singleton scope makes the component that owns this binding return one cached instance.
		return new PbnLocationManager(application);
	}

	@Provides
	PbnLocationManager providePbnLocationManager() {
		// Carries no scope annotation, so every request runs this body and creates a new
		// PbnLocationManager.
		return new PbnLocationManager(application);
	}
}
