/*
 * Hosts the GPS map fragment in gps_map_container, added once with the intent's extras as its
 * arguments, and hands each activity result on to that fragment after the base activity has
 * handled it.
 */
package com.zenvevia.amp.pbn.map.gps_map;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.pbn.lib.R;

/**
 * The GPS map with waypoints, tracks and geocaches. The extras (all optional) become the map's
 * arguments.
 */
public class PbnGoogleMapActivity extends AMPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gps_map_activity);

		// A recreated activity gets its fragment back from the fragment manager; adding again
		// would stack a second map.
		if (savedInstanceState == null) {
			PbnGoogleMapFragment fragment = new PbnGoogleMapFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.gps_map_container, fragment).commit();
		}
	}

	/**
	 * The map's plugins start their screens from this activity, so their results go to the map.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Fragment map = getSupportFragmentManager().findFragmentById(R.id.gps_map_container);
		// Null when no fragment sits in the container; the base activity then handles the result
		// alone.
		if (map != null) {
			map.onActivityResult(requestCode, resultCode, data);
		}
	}
}
