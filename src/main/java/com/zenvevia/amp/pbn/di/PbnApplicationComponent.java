/*
 * Declares the singleton graph built from PbnModule. Two inject methods fill services created
 * elsewhere, and four accessors expose shared managers. The Singleton scope ties each scoped
 * binding to one instance per component.
 */
package com.zenvevia.amp.pbn.di;

import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.pbn.PbnLocationManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.LocationUpdateService;
import com.zenvevia.amp.pbn.map.gps_map.share.GpsSharingService;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {PbnModule.class})
public interface PbnApplicationComponent {

	// Objects that are not built by the graph and fill their own members.
	void inject(GpsSharingService gpsSharingService);
	void inject(LocationUpdateService locationUpdateService);

	// Bindings the activity graphs (PbnActivityComponent) take from this component.
	NavigationManager navigationManager();
	ServiceManager serviceManager();
	AmpLocationManager ampLocationManager();
	PbnLocationManager pbnLocationManager();
}
