/*
 * Supplies map objects for one Activity by overriding ActivityModule's factory hooks with PBN
 * variants. Map settings and the map state delegate are new objects on each call. The lifecycle
 * helper is chosen by the exact runtime class of the Activity held by the parent module.
 */
package com.zenvevia.amp.pbn.di;

import android.app.Activity;

import com.zenvevia.amp.lib.challenge.ChallengeTileMapPlugin;
import com.zenvevia.amp.lib.di.ActivityModule;
import com.zenvevia.amp.lib.map.gps_map.MapLifecycleHelper;
import com.zenvevia.amp.lib.map.gps_map.MapSettings;
import com.zenvevia.amp.lib.map.gps_map.MapStateDelegate;
import com.zenvevia.amp.lib.map.gps_map.slider.SliderPlugin;
import com.zenvevia.amp.lib.map.gps_map.tile.TileMapPlugin;
import com.zenvevia.amp.pbn.map.cached.SelectMapActivity;
import com.zenvevia.amp.pbn.map.cached.SelectMapLifecycleHelper;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapActivity;
import com.zenvevia.amp.pbn.map.gps_map.PbnLifecycleHelper;
import com.zenvevia.amp.pbn.map.gps_map.PbnMapSettings;
import com.zenvevia.amp.pbn.map.gps_map.PbnMapStateDelegate;

import dagger.Module;

@Module
public class PbnActivityModule extends ActivityModule {

	public PbnActivityModule(Activity activity) {
		super(activity);
	}

	@Override
	protected MapSettings getMapSettings() {
		return new PbnMapSettings();
	}

	@Override
	protected MapStateDelegate getMapStateDelegate() {
		return new PbnMapStateDelegate();
	}

	@Override
	protected MapLifecycleHelper getMapLifecycleHelper() {
		// Uses exact class equality, not instanceof, so a subclass of either Activity gets the
		// generic helper. A SelectMapActivity gets SelectMapLifecycleHelper and a
		// PbnGoogleMapActivity gets PbnLifecycleHelper. Any other class gets the helper that also
		// carries a ChallengeTileMapPlugin.
		if (activity.getClass() == SelectMapActivity.class) {
			return new SelectMapLifecycleHelper(new TileMapPlugin(), new SliderPlugin(), getMapController());
		} else if (activity.getClass() == PbnGoogleMapActivity.class) {
			return new PbnLifecycleHelper(new TileMapPlugin(), new SliderPlugin(), getMapController());
		} else {
			return new MapLifecycleHelper(new TileMapPlugin(), new SliderPlugin(), new ChallengeTileMapPlugin(), getMapController());
		}
	}

}
