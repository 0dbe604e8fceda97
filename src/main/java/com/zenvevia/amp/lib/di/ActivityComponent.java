/*
 * Each inject method fills the @Inject fields of the given map object from the activity graph.
 * Callers reach the graph through HasActivityComponent.getComponent.
 */
package com.zenvevia.amp.lib.di;

import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;

/**
 * The graph an activity builds for itself; each app's component extends this type. The library's
 * map objects inject themselves through it when they are initialised.
 */
public interface ActivityComponent {

	void inject(MapLifecycleHelper mapLifecycleHelper);

	void inject(MapStateDelegate mapStateDelegate);
}
