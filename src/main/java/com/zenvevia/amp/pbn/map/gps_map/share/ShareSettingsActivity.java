/*
 * Adds ShareSettingsFragment once, passing the mapId extra as an argument; the argument is 0 when
 * the extra is absent.
 */
package com.zenvevia.amp.pbn.map.gps_map.share;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Hosts ShareSettingsFragment, handing it the "mapId" it was started with.
 */
public class ShareSettingsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the existing fragment, so adding only when
		// there is no saved state avoids a duplicate.
		if (savedInstanceState == null) {
			ShareSettingsFragment fragment = new ShareSettingsFragment();
			Bundle args = new Bundle();
			args.putInt("mapId", getIntent().getIntExtra("mapId", 0));
			fragment.setArguments(args);
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}
}
