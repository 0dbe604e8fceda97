/*
 * Reads the area from intent extras, shows it with the radius converted to miles, and on save
 * writes a MapInfo row and finishes. Missing extras fall back to 0 for position and radius and to
 * zoom levels 1 through 16.
 */
package com.zenvevia.amp.pbn.map.cached;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvevia.amp.lib.DistanceConverter;
import com.zenvevia.amp.lib.base.AMPActivity;
import com.zenvevia.amp.pbn.lib.R;

import java.text.DecimalFormat;

/**
 * Shows the map area chosen in SelectMapActivity (center, radius in meters, zoom range) under the
 * name it was given, and saves it into the map index, returning RESULT_OK.
 */
public class MapInfoActivity extends AMPActivity {

	private double latitude;
	private double longitude;
	private double radius;
	private int minZoom;
	private int maxZoom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_info);

		latitude = getIntent().getDoubleExtra("com.zenvevia.amp.pbn.map.cached.LATITUDE", 0);
		longitude = getIntent().getDoubleExtra("com.zenvevia.amp.pbn.map.cached.LONGITUDE", 0);
		// The radius arrives in meters; toMiles converts it only for display, and the stored value
		// stays in meters.
		radius = getIntent().getDoubleExtra("com.zenvevia.amp.pbn.map.cached.DISTANCE", 0);
		minZoom = getIntent().getIntExtra("MinZoom", 1);
		maxZoom = getIntent().getIntExtra("MaxZoom", 16);

		final EditText nameView = (EditText) findViewById(R.id.mapinfo_name);
		nameView.setText(getIntent().getStringExtra("MapName"));

		// The pattern rounds to two decimals with a leading zero, so 0.5 prints as 0.50.
		DecimalFormat df = new DecimalFormat("0.00");
		TextView areaView = (TextView) findViewById(R.id.mapinfo_area);
		areaView.setText("Center: " + latitude + ", " + longitude + "\nRadius: " + df.format(DistanceConverter.toMiles(radius)) + " mi"
				+ "\nZoom: " + minZoom + " to " + maxZoom);

		Button saveButton = (Button) findViewById(R.id.mapinfo_button_save);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The name is read at click time, so edits made after onCreate are saved.
				save(nameView.getText().toString());
			}
		});
	}

	private void save(String name) {
		MapIndexDb mapIndexDb = new MapIndexDb();
		// Byte size, tile counts and path start as 0, 0, 0 and null. The casts narrow the double
		// extras to float, keeping only about seven significant digits.
		mapIndexDb.addMap(new MapInfo(name, 0, 0, 0, minZoom, maxZoom, null, (float) latitude, (float) longitude, (float) radius));
		// A new MapIndexDb is opened for each save and closed right after the single insert.
		mapIndexDb.close();
		// RESULT_OK tells the calling activity that a map was added.
		setResult(RESULT_OK);
		finish();
	}
}
