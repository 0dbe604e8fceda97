/*
 * Works out and shows the hunting start and end times for a chosen animal, date and place.
 * onCreate starts two background downloads. One parses per-date SR and SS rows for a north and a
 * south table plus daylight-saving bounds. The other parses the animal and location lists and then
 * fills both spinners. Picking an animal, a location or a date, or getting a device fix, runs the
 * same chain over shared fields: region and zone, then loadTimes finds the day's row,
 * calculateTimes shifts it by zone, daylight-saving and animal minutes, and updateDisplay shows
 * the result.
 */
package com.zenvevia.amp.pbn.fw;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util.HuntingListObject;
import com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util.HuntingListSaxXmlParser;
import com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util.HuntingtimesObject;
import com.zenvevia.amp.pbn.wifw.sunrisesunset.reader.util.HuntingtimesSaxXmlParser;

import hirondelle.date4j.DateTime;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class HuntingTimesActivity extends FragmentActivity implements LocationListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener{
	
	/**
	 * Dates inside the season that updateDisplay reports as not in season; filled only for animal
	 * positions 3 and 4 and cleared on every animal pick.
	 */
	private ArrayList<DateTime> offDates = new ArrayList<DateTime>();
	
	/**
	 * Filled by the list download on its background thread; spinner positions index straight into
	 * these lists, and location position 0 means the device location.
	 */
	private ArrayList<HuntingListObject> animalArray;
	private List<HuntingListObject> locationArray;
	/**
	 * Set by the times download; loadTimes searches the north or south list for the row matching
	 * workDate.
	 */
	private List<HuntingtimesObject> regionNorthList;
	private List<HuntingtimesObject> regionSouthList;
	/**
	 * loadTimes reads the daylight-saving start from element 0 and the end from element 1, so the
	 * feed must yield at least two entries.
	 */
	private List<HuntingtimesObject> dstList;
	private List<HuntingtimesObject> otherList;

	private Locale localeCurrent;
	private int animalIndex;
	/**
	 * Minutes added for daylight saving, either 0 or 60.
	 */
	private int dstOffset;
	private int locationIndex;
	/**
	 * Minutes added to the row times, taken from the chosen location entry or from the zone entry
	 * matching the device coordinates.
	 */
	private int zoneOffset;
	/**
	 * Signed minute shifts of the chosen animal; a negative value moves the time earlier.
	 */
	private int animalSR;
	private int animalSS;

	private double latitude;
	private double longitude;

	private String currentRegion;
	private String currentZone;
	private String locationProvider;
	/**
	 * Time-of-day text of the matched row; loadTimes appends seconds and prefixes the date to
	 * parse it.
	 */
	private String HT_SR;
	private String HT_SS;

	private LocationManager manager;
	// True from a device location request until its first fix arrives or a fixed entry is picked.
	private boolean awaitingFix;

	/**
	 * Keys passed to LibraryApplication.getAppDomainSetting to get the feed URLs.
	 */
	private static final String ADS_HUNTINGLIST = "huntinglistxml";
	private static final String ADS_HUNTINGTIMES = "huntingtimesxml";
	/**
	 * Kept date-only so gteq, lteq, offDates.contains and toString compare whole days with season
	 * bounds and row dates.
	 */
	private DateTime workDate;
	private DateTime animalStart;
	private DateTime animalEnd;

	/**
	 * Row times before any offset; workSR is null when no row matched, and calculateTimes and
	 * updateDisplay both check it first.
	 */
	private DateTime workSR;
	private DateTime workSS;

	/**
	 * adjust holds the times after zone and daylight-saving shifts; hunt adds the animal minutes
	 * on top.
	 */
	private DateTime adjustSR;
	private DateTime adjustSS;
	private DateTime huntSR;
	private DateTime huntSS;

	

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		currentRegion = new String();
		localeCurrent = Locale.US;
		setContentView(R.layout.activity_time);
		// Rebuilds today as a date-only value so later equality checks are not thrown off by a
		// time part.
		workDate = DateTime.today(TimeZone.getDefault());
		int day = workDate.getDay();
		int month = workDate.getMonth();
		int year = workDate.getYear();
		workDate = DateTime.forDateOnly(year, month, day);

		// Both downloads run at once; the times lists must be set before loadTimes runs, which
		// happens through the spinner handlers after the list task finishes.
		GetHuntingTimesData task = new GetHuntingTimesData();
		task.execute(new String[] { LibraryApplication.getAppDomainSetting(ADS_HUNTINGTIMES) });
		
		GetHuntingListData huntingListData = new GetHuntingListData();
		huntingListData.execute(new String[] { LibraryApplication.getAppDomainSetting(ADS_HUNTINGLIST) });
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Asks again for the fix that onStop stopped waiting for.
		if (awaitingFix) {
			manager.requestLocationUpdates(locationProvider, 5000, 0, locationChangeListener);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Writes to the activity's private preferences; commit writes synchronously.
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("huntDay", workDate.getDay());
		editor.putInt("huntMonth", workDate.getMonth());
		editor.putInt("huntYear", workDate.getYear());
		editor.putInt("animal", animalIndex);
		editor.putInt("location", locationIndex);
		editor.commit();
		// A device location still awaited is asked for again in onResume.
		if (awaitingFix) {
			manager.removeUpdates(locationChangeListener);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Asks GPS for updates every 5000 ms with no minimum distance through locationChangeListener.
	 * Without either location permission nothing is requested, awaitingFix stays false and the
	 * hunting lines keep their "Calculating..." text.
	 */
	private void listenToLocationUpdates() {
		Toast.makeText(this, getResources().getString(R.string.updating_location), Toast.LENGTH_LONG).show();
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationProvider = LocationManager.GPS_PROVIDER;
		
		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || 
				(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
			manager.requestLocationUpdates(locationProvider, 5000, 0, locationChangeListener);
			awaitingFix = true;
		}
		
	}

	@Override
	public void onLocationChanged(Location location) {
		// Passes the fix on and then removes this listener, so one fix is taken per request.
		if (location != null) {
			locationChanged(location.getLatitude(), location.getLongitude());
		}

		if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || 
				(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
			manager.removeUpdates(this);
		}
			
	}

	@Override
	public void onProviderDisabled(String provider) {
		// Coordinates 0,0 make updateDisplay show "Location not set" for an in-season date.
		locationChanged(0, 0);
	}

	/**
	 * Type 0 makes the adapter label rows with animal names; setSelection fires onItemSelected,
	 * which loads that animal's values.
	 */
	public void loadAnimalSpinner(int pos) {
		Spinner spinner = (Spinner) findViewById(R.id.spnAnimal);
		CustomAdapter mySpinnerArrayAdapter = new CustomAdapter(this, android.R.layout.simple_spinner_item, animalArray, 0);
		spinner.setAdapter(mySpinnerArrayAdapter);
		spinner.setOnItemSelectedListener(this);
		spinner.setSelection(pos);
	}

	/**
	 * Both spinners share this listener, so the view id decides which handler runs.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		if (parent.getId() == R.id.spnAnimal) {
			onAnimalItemSelected(pos);
		} else if (parent.getId() == R.id.spnLocation) {
			onLocationItemSelected(pos);
		}
	}

	public void onNothingSelected(AdapterView<?> parent) {
	}

	// spinnerAnimal
	private void onAnimalItemSelected(int pos) {
		
		if(offDates != null){
			offDates.clear();			
		}
		
		// The switch covers positions 0 to 5; any higher position keeps the previous animal's
		// minutes and season but still stores the new index.
		animalIndex = pos;
			
		switch (animalIndex) {
		case 0:
			animalSR = animalArray.get(0).getItemA_sr();
			animalSS = animalArray.get(0).getItemA_ss();
			animalStart = animalArray.get(0).getItemA_start();
			animalEnd = animalArray.get(0).getItemA_end();
			break;
		case 1:
			animalSR = animalArray.get(1).getItemA_sr();
			animalSS = animalArray.get(1).getItemA_ss();
			animalStart = animalArray.get(1).getItemA_start();
			animalEnd = animalArray.get(1).getItemA_end();
			break;
		case 2:
			// Positions 2 and 5 show a warning at most once per day before loading their values.
			showSmallGameSeasonWarning();
	
			animalSR = animalArray.get(2).getItemA_sr();
			animalSS = animalArray.get(2).getItemA_ss();
		
			animalStart = animalArray.get(2).getItemA_start();
			animalEnd = animalArray.get(2).getItemA_end();
			break;
		case 3:
			animalSR = animalArray.get(3).getItemA_sr();
			animalSS = animalArray.get(3).getItemA_ss();
			
			animalStart = animalArray.get(3).getItemA_start();
			animalEnd = animalArray.get(3).getItemA_end();
			
			// Off dates are copied rather than referenced, so clearing offDates on the next pick
			// leaves the animal entry intact.
			if(animalArray.get(3).getItemA_offdates() != null){
				for(int i = 0; i < animalArray.get(3).getItemA_offdates().size(); i++){
					offDates.add(animalArray.get(3).getItemA_offdates().get(i));
				}
			}
			
			break;
		case 4:
			animalSR = animalArray.get(4).getItemA_sr();
			animalSS = animalArray.get(4).getItemA_ss();
			
			animalStart = animalArray.get(4).getItemA_start();
			animalEnd = animalArray.get(4).getItemA_end();
			
			if(animalArray.get(4).getItemA_offdates() != null){
				for(int i = 0; i < animalArray.get(4).getItemA_offdates().size(); i++){
					offDates.add(animalArray.get(4).getItemA_offdates().get(i));
				}
			}
			
			break;
		case 5:
			showMigratoryBirdSeasonWarning();
	
			animalSR = animalArray.get(5).getItemA_sr();
			animalSS = animalArray.get(5).getItemA_ss();
		
			animalStart = animalArray.get(5).getItemA_start();
			animalEnd = animalArray.get(5).getItemA_end();
			break;
		default:
			break;

		}

		// Drops any time part of the season bounds so the inclusive day checks in updateDisplay
		// compare whole days.
		animalStart = DateTime.forDateOnly(animalStart.getYear(), animalStart.getMonth(), animalStart.getDay());
		animalEnd = DateTime.forDateOnly(animalEnd.getYear(), animalEnd.getMonth(), animalEnd.getDay());
		// No new row lookup is needed, since only the animal minutes and the season changed; the
		// stored workSR and offsets are reused.
		calculateTimes();
		updateDisplay();
	}

	public void showDateSet(View view) {		
	    DatePickerFragment dpf = new DatePickerFragment(this,  workDate.getYear(), workDate.getMonth(), workDate.getDay());
	    dpf.show(getSupportFragmentManager(), "datePicker");	
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// DatePicker months run 0 to 11 while DateTime months run 1 to 12, so March arrives as 2
		// and becomes 3.
		dateChanged(new DateTime(year, (month+1), day, 0, 0, 0, 0));
	}
	
	/**
	 * Type 1 makes the adapter label rows with location names.
	 */
	public void loadLocationSpinner(int pos) {
		Spinner spinner = (Spinner) findViewById(R.id.spnLocation);
		CustomAdapter mySpinnerArrayAdapter = new CustomAdapter(this, android.R.layout.simple_spinner_item, locationArray, 1);
		spinner.setAdapter(mySpinnerArrayAdapter);
		spinner.setOnItemSelectedListener(this);
		spinner.setSelection(pos);
	}

	// spinnerLocation
	public void onLocationItemSelected(int pos) {
		setTV(R.id.tvHuntingStart, "Hunting Start : Calculating...");
		setTV(R.id.tvHuntingEnd, "Hunting End : Calculating...");
		locationIndex = pos;
		// For a fixed entry, locationChanged later runs calculateRegionAndZone, which replaces
		// currentRegion with north or south and may replace zoneOffset with a matching zone
		// entry's offset.
		zoneOffset = locationArray.get(pos).getItem_offset();
		currentRegion = locationArray.get(pos).getItem_name();

		if (pos > 0) {
			// Cancels a pending device request so a late fix cannot overwrite the place just
			// chosen.
			if (awaitingFix) {
				manager.removeUpdates(locationChangeListener);
				awaitingFix = false;
			}
			// A fixed entry supplies its latmin and lonmin as the coordinates.
			locationChanged(locationArray.get(pos).getItem_latmin(), locationArray.get(pos).getItem_lonmin());
		} else {
			listenToLocationUpdates();
		}
	}

	public void onLocationNothingSelected(AdapterView<?> parent) {
	}

	/**
	 * Region and zone come first because loadTimes for position 0 reads currentRegion, and
	 * calculateTimes needs zoneOffset.
	 */
	public void locationChanged(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		calculateRegionAndZone();
		loadTimes();
		calculateTimes();
		updateDisplay();
	}

	/**
	 * Region and zone stay as they were; only the row lookup and the shifts are redone for the new
	 * day.
	 */
	public void dateChanged(DateTime workDate) {
		this.workDate = workDate;
		this.workDate = DateTime.forDateOnly(workDate.getYear(), workDate.getMonth(), workDate.getDay());
		loadTimes();
		calculateTimes();
		updateDisplay();

	}

	public void calculateRegionAndZone() {

		// Only the whole-degree part of the longitude is used, with the sign dropped. For example,
		// longitude -89.6 floors to 89 and gives zone C, and latitude 45.1 is above 44.4, so the
		// search is for an entry named "zone C north".
		int positiveLong = (int) Math.floor(Math.abs(longitude));
		switch (positiveLong) {
		case 87:
			currentZone = "A";
			break;
		case 88:
			currentZone = "B";
			break;
		case 89:
			currentZone = "C";
			break;
		case 90:
			currentZone = "D";
			break;
		case 91:
			currentZone = "E";
			break;
		default:
			currentZone = "F";
		}

		if (latitude > 44.4) {
			currentRegion = "north";
		} else {
			currentRegion = "south";
		}

		// The name match ignores case; if several entries match, the last wins, and if none match,
		// zoneOffset keeps its earlier value.
		for (int i = 0; i < locationArray.size(); i++) {
			if (locationArray.get(i).getItem_name().equalsIgnoreCase(String.format("zone %1$s %2$s", currentZone, currentRegion))) {
				zoneOffset = locationArray.get(i).getItem_offset();
			}
		}

	}

	private boolean loadTimes() {
		// The date text is taken here and later prefixed to the row times to build full
		// timestamps.
		String work = workDate.format("YYYY-MM-DD");
		workDate = DateTime.forDateOnly(workDate.getYear(), workDate.getMonth(), workDate.getDay());
		// Location positions 1 to 6 read the north table and anything above 6 reads the south
		// table. Position 0 (device location) reads the table of the region that
		// calculateRegionAndZone worked out from the device's coordinates. A date without a row
		// leaves no times, not those of the date before.
		HT_SR = null;
		HT_SS = null;
		workSR = null;
		if ((locationIndex > 0 && locationIndex <= 6) || (locationIndex == 0 && currentRegion.equals("north"))) {
			for (int i = 0; i < regionNorthList.size(); i++) {
				// Row dates are compared as text with workDate.toString(), ignoring case, and the
				// last matching row wins.
				if (regionNorthList.get(i).getDate_Times().equalsIgnoreCase(workDate.toString())) {
					HT_SR = regionNorthList.get(i).getSr_Times();
					HT_SS = regionNorthList.get(i).getSs_Times();
				}
			}
		} else if (locationIndex > 6 || (locationIndex == 0 && currentRegion.equals("south"))) {
			for (int i = 0; i < regionSouthList.size(); i++) {
				if (regionSouthList.get(i).getDate_Times().equalsIgnoreCase(workDate.toString())) {
					HT_SR = regionSouthList.get(i).getSr_Times();
					HT_SS = regionSouthList.get(i).getSs_Times();
				}
			}
		}
		
		boolean result = false;
		if(HT_SR != null){			
			// A row time of 06:45 becomes "<date> 06:45:00"; HT_SS is read from the same row as
			// HT_SR.
			String sr = work +" "+ HT_SR + ":00";
			workSR = new DateTime(sr);
			String ss = work +" "+ HT_SS + ":00";
			workSS = new DateTime(ss);
			// The daylight-saving range is half-open: the start day gets 60 minutes and the end
			// day gets 0.
			dstOffset = 0;
			DateTime dstStart = dstList.get(0).getStartDST_DST(); 
			DateTime dstEnd = dstList.get(1).getEndDST_DST();
			if(workDate.gteq(dstStart) && workDate.lt(dstEnd)){
				dstOffset = 60;
			}
			result = true;
		}
		// True only when a row was found for workDate.
		return result;
	}

	public void calculateTimes() {
		// Without a row, the hunt times from the last successful run stay in place; updateDisplay
		// shows "Unavailable" instead of them.
		if(workSR != null){
			// For example, a row time of 06:45 with zoneOffset 4, dstOffset 60 and animalSR -30
			// gives adjustSR 07:49 and huntSR 07:19; Spillover lets a shift cross midnight into
			// the next or previous day.
			adjustSR = workSR.plus(0, 0, 0, 0, (zoneOffset+dstOffset), 0, 0, DateTime.DayOverflow.Spillover);
			adjustSS = workSS.plus(0, 0, 0, 0, (zoneOffset+dstOffset), 0, 0, DateTime.DayOverflow.Spillover);
			
			if (animalSR < 0) {
				huntSR = adjustSR.minus(0, 0, 0, 0, Math.abs(animalSR), 0, 0, DateTime.DayOverflow.Spillover);
			} else {
				huntSR = adjustSR.plus(0, 0, 0, 0, animalSR, 0, 0, DateTime.DayOverflow.Spillover);
			}
	
			if (animalSS < 0) {
				huntSS = adjustSS.minus(0, 0, 0, 0, Math.abs(animalSS), 0, 0, DateTime.DayOverflow.Spillover);
			} else {
				huntSS = adjustSS.plus(0, 0, 0, 0, animalSS, 0, 0, DateTime.DayOverflow.Spillover);
			}
		}

	}

	public void updateDisplay() {
		
		NumberFormat nf = NumberFormat.getInstance();
		Button btnDate = (Button) findViewById(R.id.btnSetDate);
		btnDate.setText(workDate.format("MMM DD, YYYY", localeCurrent));
		setTV(R.id.tvLocationInfo, "Location :" + currentRegion + " (" + nf.format(latitude) + ", " + nf.format(longitude) + ")");

		// Checks run in this order: no row, then an in-season date that is not an off date, and
		// otherwise not in season. Season bounds are inclusive on both ends.
		if (workSR == null) {
			setTV(R.id.tvHuntingStart, "Hunting Start : Unavailable");
			setTV(R.id.tvHuntingEnd, "Hunting End : Unavailable");
		} else if (workDate.gteq(animalStart) && workDate.lteq(animalEnd) && !offDates.contains(workDate)) {
			// Either coordinate being exactly 0, as set when the provider is disabled, counts as
			// no location.
			if (latitude != 0 && longitude != 0) {

				setTV(R.id.tvHuntingStart, "Hunting Start : " + huntSR.format("h12:mm a", localeCurrent));
				setTV(R.id.tvHuntingEnd, "Hunting End : " + huntSS.format("h12:mm a", localeCurrent));
			} else {
				setTV(R.id.tvHuntingStart, "Hunting Start : Location not set");
				setTV(R.id.tvHuntingEnd, "Hunting End : Location not set");
			}
			if(workSR != null){
				// Shows the date with the unshifted row times, while tvDebug02 shows the zone,
				// daylight-saving and animal minutes.
				setTV(R.id.tvDebug01, workDate.format("YYYY/MM/DD")+">"+workSR.format("h12:mm a", localeCurrent) + "|" + workSS.format("h12:mm a", localeCurrent));
			}

		} else {
			setTV(R.id.tvHuntingStart, "Hunting Start : Not in season");
			setTV(R.id.tvHuntingEnd, "Hunting End : Not in season");
		}
		setTV(R.id.tvDebug02, nf.format(zoneOffset) +"|"+ nf.format(dstOffset) +"|"+ nf.format(animalSR) + "|" + nf.format(animalSS));
	}

	private void setTV(int id, CharSequence value) {
		TextView textView = (TextView) findViewById(id);
		textView.setText(value);
	}

	private void msg(String msg) {
		// The single OK button only closes the dialog.
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(msg).setNeutralButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		}).show();
	}

	/**
	 * Stores the day-of-month of the last showing; the default of 0 never equals a real day, so
	 * the first call always shows the warning, and a later call on the same day number skips it.
	 */
	public void showMigratoryBirdSeasonWarning() {
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int day = DateTime.today(TimeZone.getDefault()).getDay();
		int lastSeen = settings.getInt("migratoryBirdWarning", 0);
		if (lastSeen != day) {
			msg(LibraryApplication.context.getResources().getString(R.string.hunting_season_warning));
			editor.putInt("migratoryBirdWarning", day);
			editor.commit();
		}
	}

	/**
	 * Same rule as the migratory-bird warning, under its own key, so the two warnings are counted
	 * separately.
	 */
	public void showSmallGameSeasonWarning() {
		SharedPreferences settings = getPreferences(Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		int day = DateTime.today(TimeZone.getDefault()).getDay();
		int lastSeen = settings.getInt("smallGameWarning", 0);
		if (lastSeen != day) {
			msg(LibraryApplication.context.getResources().getString(R.string.hunting_season_warning));
			editor.putInt("smallGameWarning", day);
			editor.commit();
		}
	}

	/**
	 * Every location request in this code goes to this listener rather than to the activity's own
	 * callbacks.
	 */
	LocationListener locationChangeListener = new LocationListener() {
		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
			locationChanged(0, 0);
		}

		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				locationChanged(location.getLatitude(), location.getLongitude());
			}

			// After the first fix the listener unregisters itself and clears awaitingFix, so
			// onResume does not request again.
			if ((ActivityCompat.checkSelfPermission(HuntingTimesActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) || 
					(ActivityCompat.checkSelfPermission(HuntingTimesActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)){
				manager.removeUpdates(this);
				awaitingFix = false;
			}
		}
	};

	/**
	 * Backs both spinners from the list it is given: the super constructor gets no items, so
	 * getCount and getItem read itemList directly. Type 0 labels rows with animal names and any
	 * other value with location names.
	 */
	private class CustomAdapter extends ArrayAdapter<HuntingListObject> {
		private List<HuntingListObject> itemList;
		private int type;

		public CustomAdapter(Context context, int textViewResourceId, List<HuntingListObject> itemList, int type) {
			super(context, textViewResourceId);
			this.itemList = itemList;
			this.type = type;
		}

		@Override
		public int getCount() {
			return itemList.size();
		}

		@Override
		public HuntingListObject getItem(int position) {
			return itemList.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call instead of reusing convertView.
			View row = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);
			TextView label = (TextView) row.findViewById(android.R.id.text1);

			if (type == 0) {
				label.setText(itemList.get(position).getItemA_name());
			} else {
				label.setText(itemList.get(position).getItem_name());
			}

			return row;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			TextView label = (TextView) row.findViewById(android.R.id.text1);

			if (type == 0) {
				label.setText(itemList.get(position).getItemA_name());
			} else {
				label.setText(itemList.get(position).getItem_name());
			}

			return row;
		}
	}
	
	/**
	 * Downloads and parses the animal and location lists; doInBackground assigns the activity
	 * fields itself, and onPostExecute reads those fields rather than its argument.
	 */
	private class GetHuntingListData extends AsyncTask<String, Void, ArrayList<List<HuntingListObject>>> {
		@Override
		protected void onPostExecute(ArrayList<List<HuntingListObject>> list) {
			// setSelection fires onItemSelected. That runs the animal and location handlers, and
			// the location at position 0 starts a device location request. A feed that could not
			// be read or parsed leaves the spinners empty.
			if (animalArray != null && locationArray != null) {
				loadAnimalSpinner(1);
				loadLocationSpinner(0);
			}
		}
		
		/**
		 * Sends a GET request and reads the body only on status 200, joining lines with no
		 * separator. Any exception is printed and whatever was read so far, possibly empty, is
		 * returned.
		 */
		private String getXmlFromUrl(String urlString) {
			StringBuffer output = new StringBuffer("");
			try {
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream stream = httpConnection.getInputStream();
					BufferedReader buffer = new BufferedReader(new InputStreamReader(stream));
					String s = "";
					while ((s = buffer.readLine()) != null)
						output.append(s);
					buffer.close();
				}
				httpConnection.disconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return output.toString();
		}
		
		@Override
		protected ArrayList<List<HuntingListObject>> doInBackground(String... urls) {
			String xml = "";
			
			// Only one URL is passed; with several, the last feed's lists would win.
			for (String url : urls) {
				xml = getXmlFromUrl(url);
				// The text is turned back into bytes with the platform default charset before
				// parsing.
				InputStream stream = new ByteArrayInputStream(xml.getBytes());
				HuntingListSaxXmlParser huntingListSaxXmlParser = new HuntingListSaxXmlParser();
				huntingListSaxXmlParser.parse(stream);

				animalArray = huntingListSaxXmlParser.getHuntingListAnimalArray();
				locationArray = huntingListSaxXmlParser.getHuntingListLocationArray();
			}

			ArrayList<List<HuntingListObject>> arrayList = new ArrayList<List<HuntingListObject>>();
			arrayList.add(animalArray);
			arrayList.add(locationArray);
			return arrayList;
		}		
	}

	/**
	 * Downloads and parses the times feed into the region, daylight-saving and other lists;
	 * nothing runs on completion, and the lists are read later by loadTimes.
	 */
	private class GetHuntingTimesData extends AsyncTask<String, Void, ArrayList<List<HuntingtimesObject>>> {
		@Override
		protected void onPostExecute(ArrayList<List<HuntingtimesObject>> list) {
		}
		
		private String getXmlFromUrl(String urlString) {
			StringBuffer output = new StringBuffer("");
			try {
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpConnection = (HttpURLConnection) connection;
				httpConnection.setRequestMethod("GET");
				httpConnection.connect();
				if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					InputStream stream = httpConnection.getInputStream();
					BufferedReader buffer = new BufferedReader(new InputStreamReader(stream));
					String s = "";
					while ((s = buffer.readLine()) != null)
						output.append(s);
					buffer.close();
				}
				httpConnection.disconnect();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return output.toString();
		}
		
		@Override
		protected ArrayList<List<HuntingtimesObject>> doInBackground(String... urls) {
			String xml = "";
			
			for (String url : urls) {
				xml = getXmlFromUrl(url);
				InputStream stream = new ByteArrayInputStream(xml.getBytes());
				HuntingtimesSaxXmlParser huntingtimesSaxXmlParser = new HuntingtimesSaxXmlParser();
				huntingtimesSaxXmlParser.parse(stream);

				regionNorthList = huntingtimesSaxXmlParser.getHuntingTimesRegionNorthList();
				regionSouthList = huntingtimesSaxXmlParser.getHuntingTimesRegionSouthList();
				dstList = huntingtimesSaxXmlParser.getHuntingTimesDstList();
				otherList = huntingtimesSaxXmlParser.getHuntingTimesOtherList();
			}
			ArrayList<List<HuntingtimesObject>> arrayList = new ArrayList<List<HuntingtimesObject>>();
			// The returned order is south, north, daylight-saving, other, unlike the field order.
			arrayList.add(regionSouthList);
			arrayList.add(regionNorthList);
			arrayList.add(dstList);
			arrayList.add(otherList);
			
			return arrayList;
		}		
	}


}
