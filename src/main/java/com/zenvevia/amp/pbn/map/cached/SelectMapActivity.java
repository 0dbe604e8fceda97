package com.zenvevia.amp.pbn.map.cached;

import android.content.Intent;
import android.os.Bundle;

import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.pbn.lib.R;

/**
 * Lets the user choose a circular map area. Extras CenterLat, CenterLon, optional Span and Radius
 * (miles) become the map's arguments. When MapInfoActivity has saved the area, this screen closes
 * with RESULT_OK.
 */
public class SelectMapActivity extends AMPActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_map_activity);

		if (savedInstanceState == null) {
			SelectMapFragment fragment = new SelectMapFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.select_map_container, fragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
