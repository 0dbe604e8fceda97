/*
 * Extends the base service manager so that binding an Activity can also start the location update
 * service while a user is logged in. Unbinding stops that service once no registered Activity
 * remains. A static set holds the registered Activities, and it is shared by every instance. Both
 * methods that read or change the set are synchronized.
 */
package com.zenvevia.amp.pbn;

import android.app.Activity;
import android.content.Intent;

import com.zenvevia.amp.lib.ServiceManager;
import com.zenvevia.amp.pbn.map.gps_map.geocache.GeoLocationUserService;
import com.zenvevia.amp.pbn.map.gps_map.geocache.LocationUpdateService;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class PbnServiceManager extends ServiceManager {
    @SuppressWarnings("unused")
    private static final String TAG = "PbnServiceManager";
    /**
     * Created lazily on the first bind made while logged in, so it stays null until then and
     * unbind skips all work.
     */
    private static Set<Activity> locationServiceClients;
    private Intent locationServiceIntent;

    @Inject
    public PbnServiceManager() {

    }

    @Override
    public void bindServices(Activity activity) {
        super.bindServices(activity);
        bindLocationUpdateService(activity);
    }

    @Override
    public void unbindServices(Activity activity) {
        super.unbindServices(activity);
        unbindLocationUpdateService(activity);
    }

    public synchronized void bindLocationUpdateService(Activity activity) {
        GeoLocationUserService userService = GeoLocationUserService.getInstance();
        // When no user is logged in, nothing is registered or started, and a later unbind of that
        // Activity removes nothing.
        if (userService.isUserLoggedIn()) {
            if (locationServiceClients == null) {
                locationServiceClients = new HashSet<Activity>();
            }
            locationServiceClients.add(activity);
            // A new Intent is built and stored on every such bind, replacing the previous one, and
            // startService is called each time.
            locationServiceIntent = new Intent(activity, LocationUpdateService.class);
            activity.startService(locationServiceIntent);
        }
    }

    public synchronized void unbindLocationUpdateService(Activity activity) {
        if (locationServiceClients != null) {
            locationServiceClients.remove(activity);
            // Example: two Activities bind, then one unbinds, leaving size 1, so the service keeps
            // running; the second unbind brings size to 0 and stops it.
            if ((locationServiceClients.size() == 0) && (locationServiceIntent != null)) {
                activity.stopService(locationServiceIntent);
            }
        }
    }

    @Override
    public void pauseServices(Activity activity) {
        super.pauseServices(activity);
    }

    @Override
    public void resumeServices(Activity activity) {
        super.resumeServices(activity);
    }
}
