/*
 * Started service that injects itself from the Pbn application component, then turns location
 * updates on in onCreate and off in onDestroy.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.zenvevia.amp.lib.locations.AmpLocationManager;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;

import javax.inject.Inject;

/**
 * Keeps the app's location manager receiving location updates while it runs (PbnServiceManager
 * runs it while a geocache player is logged in), so that geocaches are found.
 */
public class LocationUpdateService extends Service {

	@Inject
	AmpLocationManager locManager;

	@Override
	public void onCreate() {
		super.onCreate();
		((HasPbnApplicationComponent) getApplication()).getPbnComponent().inject(this);
		// Needs the injection above, since locManager is null until then.
		locManager.startLocationUpdates();
	}

	@Override
	public void onDestroy() {
		locManager.stopLocationUpdates();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null refuses binding, so the service runs only when it is started.
		return null;
	}
}
