/*
 * Shows a hunter's harvest record: the profile stored in shared preferences, deer and turkey
 * reports still waiting to upload, and confirmed reports from the server or its local cache.
 * onCreate reads the profile and builds the records URL. Online, it starts FetchRecordsTask, which
 * downloads the records and refreshes the cache; offline, it reads the pending and cached tables
 * straight away. Both paths fill the antlered, unAntlered and turkey lists before buildView turns
 * them into rows. RequestEmailTask posts an email request from the same screen, and both tasks go
 * through the blocking HTTP helpers on a background thread.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingDBHelper.HarvestReport;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingDBHelper.ReportRecord;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingDBHelper.TurkeyHarvestReport;
import com.zenvevia.amp.pbn.lib.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen loads its data once, in onCreate, and then only reacts to the email buttons.
 */
public class RecordActivity extends HarvestReportingBaseClass
{
	private static final String TAG = "RecordActivity";
	private static final String TOKEN = "YOUR_API_TOKEN";
	LinearLayout pendingListView;
	LinearLayout antleredListView;
	LinearLayout unAntleredListView;
	LinearLayout turkeyListView;
	/**
	 * Defaults to "none" when no ID is stored, and that word then appears in both the records and
	 * email URL paths.
	 */
	private String conservationId = "";
	private String email = "";
	private String name = "";
	private boolean emailPreference = false;
	private String recordsUrl = "";
	protected ProgressBar mReportsProgress;
	protected LinearLayout mReportsLayout;
	private HarvestReportingDBHelper dBHelper;
	private SharedPreferences harvestReportPreferences;
	private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";
	/**
	 * Set only by servicePending when a deer or turkey pending flag is stored; buildView reads it
	 * to show or hide the pending section.
	 */
	private boolean pending = false;
	/**
	 * These three lists are filled either by parseRecords from the server response or by
	 * checkCaches from the local cache, and buildView reads them afterwards; the sorting rule is
	 * the same in both, so a record lands in the same section either way.
	 */
	List<ReportRecord> antlered = new ArrayList<ReportRecord>();
	List<ReportRecord> unAntlered = new ArrayList<ReportRecord>();
	List<ReportRecord> turkey = new ArrayList<ReportRecord>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record);    
		getSupportActionBar().setTitle("View Harvest Record");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Every profile value used below comes from this private preference file, so an empty file
		// gives an empty name and email and the "none" ID.
		harvestReportPreferences = getSharedPreferences(HARVEST_REPORT_PREFERENCES, MODE_PRIVATE);
		conservationId = harvestReportPreferences.getString("ConservationID", "none");
		name = harvestReportPreferences.getString("name", "");
		email = harvestReportPreferences.getString("email", "");
		emailPreference = harvestReportPreferences.getBoolean("emailPreference", false);
		// The records URL is the shared base URL followed by the conservation ID segment and
		// "/records".
		recordsUrl =  HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/records";
		// The body is empty because this descriptor is used for the GET in getHTTPData, which
		// reads only the URL and the token flag.
		UploadDataAndUrl mUpload = new UploadDataAndUrl("", recordsUrl, true);
		mReportsProgress = (ProgressBar) findViewById(R.id.reports_progress);
		mReportsLayout = (LinearLayout) findViewById(R.id.reports_layout);
		pendingListView = (LinearLayout) findViewById(R.id.pending_list);
		antleredListView = (LinearLayout)findViewById(R.id.antlered_list);
		unAntleredListView = (LinearLayout)findViewById(R.id.unantlered_list);
		turkeyListView = (LinearLayout)findViewById(R.id.turkey_list);
		dBHelper = new HarvestReportingDBHelper(this);
		ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// With no active network, the pending rows and cached records are built immediately. When
		// online, buildView runs only from FetchRecordsTask.onPostExecute, which calls
		// servicePending only when the fetch fails.
		boolean isConnected = (activeNetwork != null && activeNetwork.isConnected());
		if (isConnected)
		{
			new FetchRecordsTask().execute(mUpload);	
		}
		else
		{	
			servicePending();
			buildView();
		}
		// Ads are set up on both paths, so on the online path they can appear before the records
		// finish loading.
		setupAds();
	}
	
	private void setupAds()
	{
		// Falls back to 0 when the launching intent carries no "Id" extra.
		int itemId = getIntent().getIntExtra("Id", 0);
		LinearLayout ll_adview = (LinearLayout) findViewById(R.id.ll_adview);
		ImageButton sponsorBar = (ImageButton)findViewById(R.id.sponsor_bar);
		String adUnitId = LibraryApplication.getAppDomainSetting("headeradunitid");
		checkSponsorBarAndShow(sponsorBar, this, itemId);  
		getAd(ll_adview, adUnitId);
	}
		
	/**
	 * Each section's rows are appended with addView, so this must run once per screen, after the
	 * lists hold their final contents; both paths in onCreate and FetchRecordsTask call it exactly
	 * once.
	 */
	public void buildView()
	{
		Button emailButton = (Button)findViewById(R.id.email_button);
		// Both email buttons run the same request, and each click starts a new background task.
		emailButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				requestEmail();
			}
        });
		Button emailButton2 = (Button)findViewById(R.id.email_button2);
		emailButton2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				requestEmail();
			}
        });
		TextView nameTv = (TextView)findViewById(R.id.name);
		nameTv.setText(name);
		TextView cidTv = (TextView)findViewById(R.id.conservation_id);
		cidTv.setText(conservationId);
		TextView pendingSub = (TextView)findViewById(R.id.pending_subscript);
		// The superscript asterisk string is prepended so the note matches the asterisk added to
		// each pending date row.
		pendingSub.setText(getResources().getString(R.string.asterisk_superscript) +"Your harvest record has been recorded and will remain pending until a connection is established.");
		TextView antleredTv = (TextView)findViewById(R.id.antlered_banner);	
		String antleredText = "Antlered Buck Harvest Record\nOne of the three must have 4 pts., 1\"\nor longer on one side";
		antleredTv.setText(antleredText);
		// pending is set only by servicePending, so a successful fetch always hides this section.
		if (!pending)
		{
			pendingListView.setVisibility(View.GONE);
			((TextView)findViewById(R.id.pending_subscript)).setVisibility(View.GONE);
		}
		// An empty list hides its container and banner; the antlered section also hides its extra
		// barbour text view.
		if (antlered.size() == 0)
		{
			antleredListView.setVisibility(View.GONE);
			((TextView)findViewById(R.id.antlered_banner)).setVisibility(View.GONE);
			((TextView)findViewById(R.id.antlered_barbour)).setVisibility(View.GONE);
		}
		else
			serviceAntlered();
		if (unAntlered.size() == 0)
		{
			unAntleredListView.setVisibility(View.GONE);
			((TextView)findViewById(R.id.unantlered_banner)).setVisibility(View.GONE);
		}
		else
			serviceUnantlered();
		if (turkey.size() == 0)
		{
			turkeyListView.setVisibility(View.GONE);
			((TextView)findViewById(R.id.turkey_banner)).setVisibility(View.GONE);
		}
		else
			serviceTurkey();
		// The progress bar stays visible until the view is built, which online means until the
		// fetch has finished.
		mReportsProgress.setVisibility(View.GONE);
		mReportsLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Posts to the "/email" path under the same conservation ID, and RequestEmailTask reports the
	 * outcome in an alert.
	 */
	private void requestEmail()
	{
		Gson gson = new Gson();
		// Gson writes the request's single email field, giving a JSON object with an "email" key
		// holding the stored address.
		String jsonBody = gson.toJson(new EmailRequest(email));
		String emailUrl =  HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/email";
		UploadDataAndUrl emailUpload = new UploadDataAndUrl(jsonBody, emailUrl, true);
		new RequestEmailTask().execute(emailUpload);
	}
	
	/**
	 * Adds two rows per turkey record, the harvest date and the confirmation code, with a bottom
	 * margin after the second to separate records.
	 */
	private void serviceTurkey()
	{
		for (ReportRecord hRep : turkey)
		{
			String txt = "Harvest Date: " + hRep.harvestDate;
			SpannableStringBuilder span = new SpannableStringBuilder(txt);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			// 13 is the length of "Harvest Date:", so the bold covers the label and not the space
			// or the date.
			span.setSpan(bold, 0, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			String txt2 = "Confirmation Code: " + hRep.confirmationCode;
			SpannableStringBuilder span2 = new SpannableStringBuilder(txt2);
			span2.setSpan(bold, 0, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			
			TextView tv0 = new TextView(this);
			tv0.setText(span);
			tv0.setTextColor(Color.BLACK);
			TextView tv1 = new TextView(this);
			tv1.setText(span2);
			tv1.setTextColor(Color.BLACK);
			// The margin is placed only on the confirmation row, the last row of each record, so
			// the gap falls between records.
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			// 15 dp are converted to pixels for the current screen density before being used as
			// the bottom margin.
			tvParams.setMargins(0, 0, 0, (int)PxConverter.convertDpToPixel(15));
			tv1.setLayoutParams(tvParams);
			turkeyListView.addView(tv0);
			turkeyListView.addView(tv1);
		}
	}
	
	private void serviceUnantlered()
	{
		for (ReportRecord hRep : unAntlered)
		{
			String txt = "Harvest Date: " + hRep.harvestDate;
			SpannableStringBuilder span = new SpannableStringBuilder(txt);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			span.setSpan(bold, 0, 13, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			String txt2 = "Confirmation Code: " + hRep.confirmationCode;
			SpannableStringBuilder span2 = new SpannableStringBuilder(txt2);
			span2.setSpan(bold, 0, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			
			TextView tv0 = new TextView(this);
			tv0.setText(span);
			tv0.setTextColor(Color.BLACK);
			TextView tv1 = new TextView(this);
			tv1.setText(span2);
			tv1.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tvParams.setMargins(0, 0, 0, (int)PxConverter.convertDpToPixel(15));
			tv1.setLayoutParams(tvParams);
			unAntleredListView.addView(tv0);
			unAntleredListView.addView(tv1);
		}
	}
	
	/**
	 * Adds four rows per antlered buck: a blue title, the harvest date, the right and left point
	 * counts, and the confirmation code.
	 */
	private void serviceAntlered()
	{
		for (ReportRecord hRep : antlered)
		{
			String txt0 = "Antlered Buck";
			String txt = "Date of Harvest: " + hRep.harvestDate;
			SpannableStringBuilder span = new SpannableStringBuilder(txt);
			StyleSpan bold = new StyleSpan(Typeface.BOLD);
			// 16 is the length of "Date of Harvest:", and 7 below is the length of "Points:", so
			// only the labels are bold.
			span.setSpan(bold, 0, 16, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			String txt1 = "";
			int ptsLeft = hRep.numberOfPointsLeft;
			int ptsRight = hRep.numberOfPointsRight;
			txt1 = "Points: Right - " + Integer.toString(ptsRight) + " Left - " + Integer.toString(ptsLeft);
			SpannableStringBuilder span1 = new SpannableStringBuilder(txt1);
			// The same StyleSpan object is applied to all three builders of this record.
			span1.setSpan(bold, 0, 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			String txt2 = "Confirmation Code: " + hRep.confirmationCode;
			SpannableStringBuilder span2 = new SpannableStringBuilder(txt2);
			span2.setSpan(bold, 0, 18, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
			
			TextView tv0 = new TextView(this);
			tv0.setText(txt0);
			// Only the title row takes the colour resource; the other rows are black.
			tv0.setTextColor(getResources().getColor(R.color.harvest_report_text_blue));
			TextView tv1 = new TextView(this);
			tv1.setText(span);
			tv1.setTextColor(Color.BLACK);
			TextView tv2 = new TextView(this);
			tv2.setText(span1);
			tv2.setTextColor(Color.BLACK);
			TextView tv3 = new TextView(this);
			tv3.setText(span2);
			tv3.setTextColor(Color.BLACK);
			LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			tvParams.setMargins(0, 0, 0, (int)PxConverter.convertDpToPixel(15));
			tv3.setLayoutParams(tvParams);
			antleredListView.addView(tv0);
			antleredListView.addView(tv1);
			antleredListView.addView(tv2);
			antleredListView.addView(tv3);
		}
	}
	
	/**
	 * Pending reports are read from the local tables only when their preference flag is set, so a
	 * flag that is false skips the table even if it still holds rows.
	 */
	private void servicePending()
	{
		boolean deerPending = harvestReportPreferences.getBoolean("deerpending", false);
		boolean turkeyPending = harvestReportPreferences.getBoolean("turkeypending", false);
		List<HarvestReport> deerPendingReport = new ArrayList<HarvestReport>();
		List<TurkeyHarvestReport> turkeyPendingReport = new ArrayList<TurkeyHarvestReport>();
		// pending becomes true as soon as a flag is set, even if the table then turns out to be
		// empty, in which case the section shows with no rows.
		if (deerPending)
		{
			deerPendingReport = dBHelper.readDeerTable();
			pending = true;
		}
		if (turkeyPending)
		{	
			turkeyPendingReport = dBHelper.readTurkeyTable();
			pending = true;
		}
		// A pending deer counts as unantlered only when both point counts are 0; for example, left
		// 0 and right 3 keeps the antlered label.
		if (deerPendingReport.size() > 0)
		{
			for (HarvestReport hRep : deerPendingReport)
			{
				String firstRow = "Antlered Buck Harvest Date:";
				if (hRep.numberOfPointsRight == 0 && hRep.numberOfPointsLeft == 0)
					firstRow = "Unantlered Deer Harvest Date:";
				// Pending rows show the harvest date, a "(Pending)" tag and the superscript
				// asterisk explained by the note that buildView sets.
				String secondRow = hRep.harvestDate + "  (Pending)" + getResources().getString(R.string.asterisk_superscript);
				TextView ptv = new TextView(this);
				ptv.setText(firstRow);
				ptv.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
				ptv.setTypeface(null, Typeface.BOLD);
				pendingListView.addView(ptv);
				TextView stv = new TextView(this);
				stv.setText(secondRow);
				stv.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
				LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tvParams.setMargins(0, 0, 0, (int)PxConverter.convertDpToPixel(15));
				stv.setLayoutParams(tvParams);
				pendingListView.addView(stv);
			}
		}
		// Turkey rows follow the same two-row layout as the deer rows, with the label in bold and
		// the date below it.
		if (turkeyPendingReport.size() > 0)
		{
			for (TurkeyHarvestReport hRep : turkeyPendingReport)
			{
				String firstRow = "Turkey Harvest Date";
				if (hRep.age.equalsIgnoreCase("JAKE"))
					firstRow = "Turkey Harvest Date:";
				String secondRow = hRep.harvestDate + "  (Pending)" + getResources().getString(R.string.asterisk_superscript);
				TextView ptv = new TextView(this);
				ptv.setText(firstRow);
				ptv.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
				ptv.setTypeface(null, Typeface.BOLD);
				pendingListView.addView(ptv);
				TextView stv = new TextView(this);
				stv.setText(secondRow);
				stv.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
				LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tvParams.setMargins(0, 0, 0, (int)PxConverter.convertDpToPixel(15));
				stv.setLayoutParams(tvParams);
				pendingListView.addView(stv);
			}
		}
		// Called here so that the offline path and the failed-fetch path also fill the three lists
		// from the cache before buildView.
		checkCaches();
	}
	
	/**
	 * Rebuilds the three lists from the cached tables that parseRecords wrote on the last
	 * successful fetch.
	 */
	private void checkCaches()
	{
		List<ReportRecord> deer = dBHelper.readDeerTableCached();
		antlered = new ArrayList<ReportRecord>();
		unAntlered = new ArrayList<ReportRecord>();
		turkey = new ArrayList<ReportRecord>();
		// The turkey list is replaced by the cached table's list, so the empty list created just
		// above is discarded.
		turkey = dBHelper.readTurkeyTableCached();
		
		// A deer with more than 0 points on either side is antlered; for example, left 0 and right
		// 2 goes to antlered, and 0 and 0 goes to unAntlered.
		for (ReportRecord thisDeer : deer)
		{
			if (thisDeer.numberOfPointsLeft > 0 || thisDeer.numberOfPointsRight > 0)
				antlered.add(thisDeer);
			else
				unAntlered.add(thisDeer);
		}
	}
	
	/**
	 * Carries a request body, its target URL and whether the bearer header is wanted, passed as
	 * the single parameter of either task.
	 */
	private class UploadDataAndUrl
	{
		String jsonUpload;
		URL url;
		boolean needsToken = false;
		public UploadDataAndUrl(String jsonData, String mUrl, boolean needsToken)
		{
			jsonUpload = jsonData;
			this.needsToken = needsToken;
			// A malformed URL is only logged and leaves url null; openConnection then throws
			// inside the HTTP helper, whose catch returns null.
			try
			{
				url = new URL(mUrl);
			}
			catch (Exception e)
			{
				Log.d("HarvestReport", e.toString());
			}
		}
	}
	
	/**
	 * doInBackground runs the POST off the main thread, and onPostExecute shows the alert on the
	 * main thread.
	 */
	private class RequestEmailTask extends AsyncTask<UploadDataAndUrl, Void, String> 
    {

        @Override
        protected String doInBackground(UploadDataAndUrl... param) 
        {
        	// Only the first descriptor passed to execute is used.
        	return postHTTPData(param[0]);
        }
        
        @Override
        protected void onPostExecute(String result) 
        {
        	// postHTTPData returns null when the request fails or is refused.
        	if (result == null)
        		AlertService.presentAlert(RecordActivity.this, null, "These records could not be emailed. Please try again later.");
        	else
        		AlertService.presentAlert(RecordActivity.this, null, "A copy of these records has been emailed to " + email);
        }
	}
	
	/**
	 * Fetches the records in the background, then updates the lists and builds the view on the
	 * main thread.
	 */
	private class FetchRecordsTask extends AsyncTask<UploadDataAndUrl, Void, String> 
    {

        @Override
        protected String doInBackground(UploadDataAndUrl... param) 
        {
        	return getHTTPData(param[0]);
        }
        
        @Override
        protected void onPostExecute(String result) 
        {
        	// Left null when the body is null or is not a JSON array, because the constructor then
        	// throws into the catch below.
        	JSONArray recArray = null;
        	try
    		{
    			// A null result from getHTTPData, which covers a non-200 response or any
    			// exception, ends up here as a thrown exception.
    			recArray = new JSONArray(result);
    		}
    		catch (Exception e)
    		{
    			Log.d("RecordActivity", e.toString());
    		}
    		// An empty array "[]" gives 0 here but is not null, so it still goes to parseRecords,
    		// which clears the cache.
    		int sz = (recArray == null) ? 0 : recArray.length();
        	if (sz == 0)
        		noRecordsAction(); 			
        	// a failed or unreadable response leaves the cached records untouched, and they are
        	// shown with the pending reports as when offline
        	if (recArray != null)
        		parseRecords(recArray);
        	else
        		servicePending();
    		buildView();
        }
	}
	
	private void noRecordsAction()
	{
		
	}
	
	/**
	 * Replaces the lists and the cached tables with the server's records, so after a successful
	 * fetch the cache mirrors that response.
	 */
	private void parseRecords(JSONArray recArray)
	{
		antlered = new ArrayList<ReportRecord>();
		unAntlered = new ArrayList<ReportRecord>();
		turkey = new ArrayList<ReportRecord>();
		// Both caches are cleared before any record is parsed, so an array whose every element
		// fails leaves the caches empty.
		dBHelper.clearDeerTableCached();
		dBHelper.clearTurkeyTableCached();
		// Each element is parsed inside its own try, so a bad element is logged and skipped while
		// the others are still stored.
		for (int i=0; i<recArray.length(); i++)
        {
			try
			{
				// All six fields are read before anything is written, so a missing key or a
				// non-numeric point count stops that record before it reaches the cache or a list.
				JSONObject jsonObject = recArray.getJSONObject(i);
				String harvestDate = jsonObject.getString("harvestDate");
				String game = jsonObject.getString("game");
				String confirmationCode = jsonObject.getString("confirmationCode");
				String conservationID = jsonObject.getString("conservationID");
				int numberOfPointsLeft = jsonObject.getInt("numberOfPointsLeft");
				int numberOfPointsRight = jsonObject.getInt("numberOfPointsRight");
				// The game is compared without case; any value other than "DEER" is treated as a
				// turkey record.
				if (game.equalsIgnoreCase("DEER"))
				{
					dBHelper.writeDeerColumnCached(new ReportRecord(harvestDate, game, numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
					// The sort rule matches checkCaches: more than 0 points on either side makes
					// an antlered record.
					if (numberOfPointsLeft > 0 || numberOfPointsRight > 0)
						antlered.add(new ReportRecord(harvestDate, game, numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
					else
						unAntlered.add(new ReportRecord(harvestDate, game, numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
				}
				else
				{
					// Turkey records are written and displayed with the same fields as deer, point
					// counts included.
					dBHelper.writeTurkeyColumnCached(new ReportRecord(harvestDate, game, numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
					turkey.add(new ReportRecord(harvestDate, game, numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
				}
			}
			catch (Exception e)
			{
				Log.d(TAG, e.toString());
			}
        }
		
	}
	
	/**
	 * Returns the body of a 200 response, or null for any other status or any exception.
	 */
	public String getHTTPData(UploadDataAndUrl uploadDataAndUrl)
	{
		URL url;
		HttpURLConnection urlConnection = null;
		try 
		{
            url = uploadDataAndUrl.url;
        	urlConnection = (HttpURLConnection) url.openConnection();
        	// The read timeout is 100 seconds and the connect timeout is 150 seconds.
        	urlConnection.setReadTimeout(100000 /* milliseconds */);
	        urlConnection.setConnectTimeout(150000 /* milliseconds */);
	        urlConnection.setRequestMethod("GET");
	        urlConnection.setDoInput(true);
	        // The bearer header is added only when the descriptor asks for it.
	        if (uploadDataAndUrl.needsToken)
	        	urlConnection.setRequestProperty ("Authorization", "Bearer " + TOKEN);
	        urlConnection.connect();
	        StringBuilder sb = new StringBuilder();
	        // Asking for the response code waits for the response; a non-200 code is logged and
	        // control falls through to the final return null.
	        int responseCode = urlConnection.getResponseCode();
	        if (responseCode == HttpURLConnection.HTTP_OK)
	        {
	        	// Uses the platform's default charset for the response bytes.
	        	InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    // readLine drops line endings, so "\n" is appended after each line, including
                    // the last; a two-line body "[" and "]" becomes "[\n]\n".
                    sb.append(line + "\n");
                }
                reader.close();
                Log.d(TAG, sb.toString());
                return sb.toString();
	        }
	        else
	        	Log.e(TAG, urlConnection.getResponseMessage());
        } 
		catch (Exception e) 
        {
            Log.e(TAG, e.toString());
            return null;
        }
        finally
        {
          // The finally block runs after the return value is computed, so the body is fully read
          // before the connection is released.
          if (urlConnection != null)
          {
            urlConnection.disconnect();
          }
        }
        return null;
	}
	
	/**
	 * Sends the descriptor's JSON body as a POST and returns the body of a 200 response, or null
	 * for any other status or exception.
	 */
	public String postHTTPData(UploadDataAndUrl uploadDataAndUrl)
	{
		URL url;
		HttpURLConnection urlConnection = null;
		try 
		{
            url = uploadDataAndUrl.url;
        	urlConnection = (HttpURLConnection) url.openConnection();
        	urlConnection.setReadTimeout(100000 /* milliseconds */);
	        urlConnection.setConnectTimeout(150000 /* milliseconds */);
	        urlConnection.setRequestMethod("POST");
	        urlConnection.setDoInput(true);
	        urlConnection.setDoOutput(true);
	        urlConnection.setRequestProperty("Content-Type", "application/json");
	        urlConnection.setRequestProperty("Accept", "application/json");
	        // Unlike getHTTPData, this sends the bearer header whether or not needsToken is set.
	        urlConnection.setRequestProperty ("Authorization", "Bearer " + TOKEN);
	        // Writing the body opens the output stream and sends the request; the response is read
	        // afterwards through getResponseCode.
	        OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
	        out.write(uploadDataAndUrl.jsonUpload);
	        out.flush();
	        
	        StringBuilder sb = new StringBuilder();
	        int responseCode = urlConnection.getResponseCode();
	        String responseMessage = urlConnection.getResponseMessage();
	        // Only a 200 counts as success, so another 2xx status also returns null and shows the
	        // failure alert.
	        if (responseCode == HttpURLConnection.HTTP_OK)
	        {
	        	InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(in);
                String line = null;
                while ((line = reader.readLine()) != null)
                {
                    sb.append(line + "\n");
                }
                reader.close();
                Log.d(TAG, sb.toString());
                return sb.toString();
	        }
	        else
	        	Log.e(TAG, urlConnection.getResponseMessage());
	        
        } 
		catch (Exception e) 
        {
            Log.e(TAG, e.toString());
            return null;
        }
        finally
        {
          if (urlConnection != null)
          {
            urlConnection.disconnect();
          }
        }
        return null;
	}
	
	/**
	 * Serialized by Gson in requestEmail as the request body, with the email as its only field.
	 */
	private class EmailRequest 
	{
		String email = "";
		
		public EmailRequest(String mEmail)
		{
			email = mEmail;
		}
	}
}
