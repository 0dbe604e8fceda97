/*
 * Subclasses call setupView after setting a layout that contains the county, landowner and
 * harvest-location spinners and harvest_locations_layout. onCreate must run first so that dbHelper
 * exists. Choosing a county or a landowner rebuilds the location spinner from the county's
 * locations that match the landowner. Subclasses then read the chosen mLandOwner and
 * mHarvestLocation. The activity component requires the Application to implement
 * HasPbnApplicationComponent.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.zenvevia.amp.lib.di.HasActivityComponent;
import com.zenvevia.amp.lib.sponsor.SponsorService;
import com.zenvevia.amp.pbn.di.DaggerPbnActivityComponent;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.di.PbnActivityModule;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.County;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.HarvestLocation;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LandOwner;
import com.zenvevia.amp.pbn.lib.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the harvest-reporting screens: the activity graph, the sponsor bar, and the county,
 * landowner and harvest-location spinners filled from the local database. Position 0 of each
 * spinner is its prompt.
 */
public class HarvestReportingBaseClass extends AppCompatActivity implements HasActivityComponent {

	/**
	 * Assigned in onCreate and null before it runs.
	 */
	protected HarvestReportingDBHelper dbHelper;
	protected SponsorService sponsorService = new SponsorService();
	/**
	 * Display names with the prompt at index 0, so entry i+1 names mCounties.get(i).
	 */
	protected List<String> mCountiesList = new ArrayList<String>();
	protected LandOwner mLandOwner;
	protected HarvestLocation mHarvestLocation;
	/**
	 * True only while a landowner is chosen and reports locations; it decides whether the location
	 * layout is shown.
	 */
	protected boolean mHasLocations = false;

	private PbnActivityComponent component;
	private List<County> mCounties = new ArrayList<County>();
	private County mCounty;
	private List<LandOwner> mLandOwners = new ArrayList<LandOwner>();
	private List<HarvestLocation> mLocations = new ArrayList<HarvestLocation>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		component = DaggerPbnActivityComponent.builder()
				.pbnApplicationComponent(((HasPbnApplicationComponent) getApplication()).getPbnComponent())
				.activityModule(new PbnActivityModule(this))
				.build();
		getComponent().inject(this);
		dbHelper = new HarvestReportingDBHelper(this);
	}

	@Override
	public PbnActivityComponent getComponent() {
		return component;
	}

	/**
	 * Stands in for the sponsor bar: no sponsor image is loaded, the bar only resumes.
	 */
	protected void checkSponsorBarAndShow(ImageButton sponsorBar, Context context, int itemId) {
		sponsorService.resumeSponsorBar();
	}

	/**
	 * Stands in for the ad network: no ad is loaded into the container.
	 */
	protected void getAd(LinearLayout adContainer, String adUnitId) {
	}

	protected void setupView() {
		// Both tables are read again on each call, so calling setupView again refreshes the
		// spinners from the database.
		mCounties = dbHelper.readCountiesTable();
		mCountiesList = new ArrayList<String>();
		mCountiesList.add("County of Harvest");
		for (County county : mCounties)
			mCountiesList.add(county.getCounty());
		mLandOwners = dbHelper.readLandOwnerTable();
		List<String> landTypes = new ArrayList<String>();
		landTypes.add("Landowner");
		for (LandOwner landOwner : mLandOwners)
			landTypes.add(landOwner.getLandType());
		// The last argument selects the setter the listener calls: 0 for county, 1 for landowner,
		// anything else for location.
		fillSpinner(R.id.county_spinner, mCountiesList, 0);
		fillSpinner(R.id.landowner_spinner, landTypes, 1);
		// On a first call no county or landowner is chosen, so the location spinner holds only its
		// prompt and its layout is hidden.
		fillHarvestLocations();
	}

	protected void setCounty(int pos) {
		// Position 0 is the prompt, so the list index is pos-1; pos 3 selects mCounties.get(2). An
		// out-of-range position clears the county instead of throwing.
		mCounty = pos > 0 && pos <= mCounties.size() ? mCounties.get(pos - 1) : null;
		fillHarvestLocations();
	}

	protected void setLandOwner(int pos) {
		// Index pos-1 skips the prompt, so pos 1 is mLandOwners.get(0). Position 0 clears the
		// landowner and hides the locations.
		mLandOwner = pos > 0 ? mLandOwners.get(pos - 1) : null;
		mHasLocations = mLandOwner != null && mLandOwner.hasLocations();
		fillHarvestLocations();
	}

	protected void setHarvestLocation(int pos) {
		// Indexes mLocations as built by the latest fillHarvestLocations, the same call that
		// filled this spinner, so each position lines up with its location.
		mHarvestLocation = pos > 0 ? mLocations.get(pos - 1) : null;
	}

	/**
	 * Lists the chosen county's locations that belong to the chosen landowner, shown only when
	 * the landowner has locations.
	 */
	private void fillHarvestLocations() {
		// Rebuilt on each call so that mLocations and the spinner stay aligned, with entry i+1
		// being mLocations.get(i).
		mLocations = new ArrayList<HarvestLocation>();
		List<String> names = new ArrayList<String>();
		names.add("Harvest Location");
		if (mCounty != null && mLandOwner != null) {
			for (HarvestLocation location : mCounty.getLocations()) {
				// A location is kept when its getLocationID() equals the landowner's getId(); a
				// landowner with id 4 keeps only locations whose ID is 4.
				if (location.getLocationID() == mLandOwner.getId()) {
					mLocations.add(location);
					names.add(location.getHarvestLocation());
				}
			}
		}
		fillSpinner(R.id.harvest_location_spinner, names, 2);
		// Visibility depends only on mHasLocations, so the layout is shown even when the filter
		// leaves just the prompt.
		findViewById(R.id.harvest_locations_layout).setVisibility(mHasLocations ? View.VISIBLE : View.GONE);
	}

	private void fillSpinner(int spinnerId, List<String> items, final int which) {
		Spinner spinner = (Spinner) findViewById(spinnerId);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.harvest_report_spinner, items);
		adapter.setDropDownViewResource(R.layout.harvest_drop_down);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// which is captured per spinner, so one listener class serves all three spinners.
				if (which == 0)
					setCounty(position);
				else if (which == 1)
					setLandOwner(position);
				else
					setHarvestLocation(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	/**
	 * Drops a harvestLocationID of 0 (none chosen) from a report's JSON.
	 */
	protected static String stripEmptyHarvestLocation(String jsonString) {
		try {
			JSONObject json = new JSONObject(jsonString);
			// getInt throws a JSONException when the key is missing or not numeric; the catch then
			// returns the input unchanged.
			if (json.getInt("harvestLocationID") == 0) {
				json.remove("harvestLocationID");
			}
			// JSONObject.toString escapes "/" as "\/", which would alter the MM/dd/yyyy dates.
			return json.toString().replace("\\/", "/");
		} catch (JSONException e) {
			// Unparseable input comes back exactly as given, so callers always receive a string.
			return jsonString;
		}
	}
}
