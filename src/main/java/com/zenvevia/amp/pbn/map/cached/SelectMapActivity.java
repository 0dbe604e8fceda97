/*
 * Hosts the map fragment in select_map_container, passing the launching intent's extras on
 * unchanged as the fragment's arguments.
 */
package com.zenvevia.amp.pbn.map.cached;

import android.os.Bundle;

import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.pbn.lib.R;

/**
 * Lets the user choose a circular map area. Extras CenterLat, CenterLon, optional Span and Radius
 * (miles) become the map's arguments.
 */
public class SelectMapActivity extends AMPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_map_activity);

		// Skipped after a recreation, since the fragment manager restores the fragment it already
		// holds; adding another would put a second map in the container.
		if (savedInstanceState == null) {
			SelectMapFragment fragment = new SelectMapFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.select_map_container, fragment).commit();
		}
	}
}
