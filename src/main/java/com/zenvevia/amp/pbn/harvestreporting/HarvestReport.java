/*
 * Entry screen for reporting a harvest, gating the deer and turkey forms on season dates from the
 * local seasons table. onCreate loads the stored conservation ID, asks HarvestReportCache to
 * upload any pending records, then fills inSeason and ranges before the buttons are wired, so a
 * click always finds inSeason filled. Each report button retries pending uploads again, then
 * either opens the matching form or shows an alert with the season dates.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.pbn.lib.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class HarvestReport extends HarvestReportingBaseClass {

	private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";
	private static final String TAG = "HarvestReport";
	private SharedPreferences harvestReportPreferences;
	private HarvestReportingDBHelper dBHelper;
	private Button deer;
	private Button turkey;
	private Button records;
	private Button profile;
	private HarvestReportCache cacheService;

	/**
	 * Keyed by the exact game string from the seasons table; the report buttons only look up
	 * "DEER" and "TURKEY", and the match is case-sensitive.
	 */
	private HashMap<String, Boolean> inSeason = new HashMap<>();
	/**
	 * Holds each game's unextended start and close strings for the closed-season message; a later
	 * row for the same game replaces an earlier one.
	 */
	private HashMap<String, SeasonDates> ranges = new HashMap<>();

	/**
	 * Defaults to "none" when no ConservationID is stored, and that value then goes into the
	 * upload URLs.
	 */
	String conservationId = "none";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_harvest_layout);

		getSupportActionBar().setTitle("Report Harvest");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		harvestReportPreferences = getSharedPreferences(HARVEST_REPORT_PREFERENCES, Context.MODE_PRIVATE);
		conservationId = harvestReportPreferences.getString("ConservationID", "none");

		cacheService = new HarvestReportCache(this);

		// Mode 0 lets the cache alert about pending records when offline; the button handlers pass
		// 1, which only retries the uploads.
		cacheService.checkForPending(conservationId, 0);

		checkSeasons();
		setupButtons();
		setupAds();
	}

	private void setupAds(){
		int itemId = getIntent().getIntExtra("Id", 0);

		LinearLayout ll_adview = (LinearLayout)findViewById(R.id.ll_adview);
		ImageButton sponsorBar = (ImageButton)findViewById(R.id.sponsor_bar);
		String adUnitId = LibraryApplication.getAppDomainSetting("headeradunitid");

		checkSponsorBarAndShow(sponsorBar, this, itemId);

		getAd(ll_adview, adUnitId);
	}

	private void checkSeasons(){
		dBHelper = new HarvestReportingDBHelper(this);
		// Every game starts closed, and a row can only set its game to true, so if any row for a
		// game covers today the game stays open.
		inSeason.put("DEER", false);
		inSeason.put("TURKEY", false);
		inSeason.put("RED_SNAPPER", false);

		List<HarvestReportingDBHelper.Seasons> seasons = dBHelper.readSeasonsTable();
		Calendar mDate = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");

		// With no season rows, deer and turkey are left open while red snapper stays closed.
		if(seasons.size() > 0) {
			for (int i = 0; i < seasons.size(); i++) {
				try {
					Date start = sdf.parse(seasons.get(i).startDate);
					Date end = sdf.parse(seasons.get(i).closeDate);

					Calendar c = Calendar.getInstance();
					c.setTime(end);
					// The window end is the close date plus extendedDays plus one more day, at
					// midnight: with 2 extended days after close day D the bound is midnight
					// starting D+3, so reports are accepted through all of D+2.
					c.add(Calendar.DAY_OF_MONTH, seasons.get(i).extendedDays);

					String endString = sdf.format(c.getTime());

					c.add(Calendar.DAY_OF_MONTH, 1);

					String extendedSeasonString = sdf.format(c.getTime());

					c.setTime(start);
					c.add(Calendar.DAY_OF_MONTH, 0);
					String newStart = sdf.format(c.getTime());

					// Formatting and reparsing drops the time of day, so startSeason is midnight
					// at the start of the opening day and any later moment that day passes
					// after().
					Date startSeason = sdf.parse(newStart);
					Date extendedSeason = sdf.parse(extendedSeasonString);

					SeasonDates sDates = new SeasonDates(seasons.get(i).startDate, seasons.get(i).closeDate);

					ranges.put(seasons.get(i).game, sDates);

					Date today = new Date();

					if (today.after(startSeason) && today.before(extendedSeason)) {
						inSeason.put(seasons.get(i).game, true);
					}

				} catch (Exception e) {
					// A row with an unparseable date is only logged, leaving that game's flag and
					// range as they were.
					Log.d(TAG, e.toString());
				}
			}
		} else {
			inSeason.put("DEER", true);
			inSeason.put("TURKEY", true);
		}
	}

	private void setupButtons(){
		deer = (Button)findViewById(R.id.deer);
		deer.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				cacheService.checkForPending(conservationId, 1);
				reportDeerHarvest();
			}
		});

		turkey = (Button)findViewById(R.id.turkey);
		turkey.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				cacheService.checkForPending(conservationId, 1);
				reportTurkeyHarvest();
			}
		});

		records = (Button)findViewById(R.id.record);
		records.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getRecords();
			}
		});

		profile = (Button)findViewById(R.id.profile);
		profile.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				getProfile();
			}
		});
	}

	private void reportDeerHarvest(){
		// The lookup unboxes a Boolean; checkSeasons puts "DEER" and "TURKEY" before any row is
		// read, so both keys are present.
		if( inSeason.get("DEER")){
			Intent intent = new Intent(this, ReportDeerHarvestActivity.class);
			this.startActivity(intent);
		} else {

			String msg;
			if(ranges.get("DEER") != null){
				// The message shows the table's close date, not the extended end used by the
				// in-season check.
				msg = "Deer Season is currently closed. The season opens " + ranges.get("DEER").start + " and closes " + ranges.get("DEER").end + ".";
			} else {
				msg = "Hunting season information is not currently available.  Please try again later.";
			}
			AlertService.presentAlert(this, null, msg);
		}
	}

	private void reportTurkeyHarvest(){

		if( inSeason.get("TURKEY")){
			Intent intent = new Intent(this, ReportTurkeyHarvestActivity.class);
			this.startActivity(intent);
		} else {

			String msg;
			if(ranges.get("TURKEY") != null){
				msg = "Turkey Season is currently closed. The season opens " + ranges.get("TURKEY").start + " and closes " + ranges.get("TURKEY").end + ".";
			} else {
				msg = "Hunting season information is not currently available.  Please try again later.";
			}
			AlertService.presentAlert(this, null, msg);
		}
	}

	private void getRecords(){
		Intent intent = new Intent(this, RecordActivity.class);
		startActivity(intent);
	}

	private void getProfile(){
		Intent intent = new Intent(this, ProfileActivity.class);
		startActivity(intent);
	}

	private class SeasonDates{
		String start = "";
		String end = "";

		public SeasonDates(String start, String end){
			this.start = start;
			this.end = end;
		}
	}
}
