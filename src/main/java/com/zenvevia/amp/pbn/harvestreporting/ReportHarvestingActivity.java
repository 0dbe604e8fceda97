/*
 * Drives the harvest-reporting account-creation screen and keeps locally cached reference data up
 * to date. On create, a saved conservation ID (anything other than the "none" default) sends the
 * user straight to HarvestReport, after starting a background refresh if a network is active.
 * Otherwise a Ping task checks the server, and only a non-empty reply inflates the form, wires its
 * listeners and starts the same refresh. The refresh runs one AsyncTask per reference list: each
 * sends a GET through sendHTTPData and stores the parsed JSON array through the shared
 * HarvestReportingDBHelper. Submitting the form validates the fields, registers the user off the
 * UI thread and then passes the entered values to UserVerificationActivity, while queued reports
 * can be posted through sendReportHTTPData.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.pbn.PBNApplication;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.County;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.HarvestLocation;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LandOwner;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LengthClass;
import com.zenvevia.amp.pbn.harvestreporting.verification.UserVerificationActivity;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.transfer.OcnRegisterTO;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportHarvestingActivity extends HarvestReportingBaseClass {
	final private static String TAG = "ReportHarvestingActivity";
	/**
	 * Sent as a Bearer Authorization header by sendReportHTTPData on every report, and by
	 * sendHTTPData only when a request's needsToken flag is set; the ping request leaves that flag
	 * off.
	 */
	private static final String TOKEN = "YOUR_API_TOKEN";
	/**
	 * These fields are assigned only in Ping.onPostExecute, after the layout is inflated, so they
	 * stay null until the server has answered. gatherSubmissions reads them, and it is reachable
	 * only through the submit button wired up in that same branch.
	 */
	private EditText fullName, email, confirmEmail, password, ssn, huntingLicense,conservationIdet;
	/**
	 * Relative paths; each one is appended to HarvestReportingUtils.getHarvestReportingBaseUrl()
	 * when a request is built.
	 */
	private static final String url_seasons = "/config/seasons";
	private static final String url_alive = "/config/ping";
	/**
	 * Each *_DOWNLOADED key holds a preference boolean that a fetch task sets to true once its
	 * list is parsed and stored. After that, fetchData no longer requests the list. Seasons have
	 * no such key and are requested on every refresh.
	 */
	private static final String SETTINGS_KEY_COUNTIES_DOWNLOADED = "CountiesDownloaded";
	private static final String URL_COUNTIES = "/config/counties";
	private static final String SETTINGS_KEY_LANDOWNERS_DOWNLOADED = "LandownersDownloaded";
	private static final String URL_LANDOWNERS = "/config/landowners";
    private static final String URL_SPUR_LENGTHS = "/config/spurlength";
    private static final String URL_BEARD_LENGTHS = "/config/beardlength";
    private static final String URL_HARVEST_LOCATION = "/config/harvestlocations";
    private static final String SETTINGS_KEY_BEARD_LENGTHS_DOWNLOADED = "BeardLengthsDownloaded";
    private static final String SETTINGS_KEY_SPUR_LENGTHS_DOWNLOADED = "SpurLengthsDownloaded";

	/**
	 * A single preferences file holds the saved ConservationID, the registered email, the deer and
	 * turkey pending flags and the downloaded flags.
	 */
	private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";

	private SharedPreferences harvestReportPreferences;
	private HarvestReportingDBHelper dBHelper;
	private Context context;

	/**
	 * Filled by gatherSubmissions and read by startUserVerification. The map is never cleared, so
	 * an identifier entered on an earlier submit can remain, and the which field decides which
	 * identifier is forwarded.
	 */
	HashMap<String, String> submissions = new HashMap<String, String>();

	private Button dob;
	/**
	 * Stays empty until a date is picked; gatherSubmissions rejects the form while it is empty.
	 */
	private String dobString = "";
	/**
	 * Selects the identifier forwarded to verification: 0 for ssn, 1 for the hunting license, 2
	 * for the conservation ID.
	 */
	private  int which = 0;
	private static final int PASSWORD_MIN_LENGTH = 8;
	private int itemId = 0;
	private ImageButton sponsorBar;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		dBHelper = new HarvestReportingDBHelper(this);
		// Taken from the launching intent's "Id" extra, defaulting to 0. It is forwarded to
		// UserVerificationActivity and to the sponsor bar.
		itemId = getIntent().getIntExtra("Id",0);

		harvestReportPreferences = getSharedPreferences(HARVEST_REPORT_PREFERENCES, MODE_PRIVATE);
		// "none" is the default returned when no ID has been saved, so any other value means the
		// account setup has already been done.
		String conservationId = harvestReportPreferences.getString("ConservationID", "none");
		//if the user already has a conservation ID, refresh the data when online and reroute to main harvest screen.
		if(!conservationId.equalsIgnoreCase("none")) {
			boolean isConnected = false;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
				isConnected = true;
			}
			// The refresh is skipped when offline. Reference data stored by earlier runs stays in
			// the database.
			if (isConnected){
				fetchData();
			}
			// Finishing after starting HarvestReport keeps this screen out of the back stack. The
			// fetch tasks started above are not cancelled here.
			Intent intent = new Intent(this, HarvestReport.class);
			startActivity(intent);
			finish();
		}else{
			// No layout is set on this path yet; Ping.onPostExecute inflates the form only if the
			// server replies.
			checkForService();
		}
		if(!Utils.isNullOrEmpty(conservationId) && !conservationId.equalsIgnoreCase("none")) {
		}

	}

	/**
	 * Reads a table only when its pending flag is set, so num counts just the flagged reports.
	 * When online, each report is serialized by Gson and posted to base/conservationId/report. The
	 * deer gender or turkey age travels with the task, and confirm uses it to pick which table to
	 * clear. When offline, nothing is sent and an alert reports num.
	 */
	private void checkForPending(String conservationId){
		boolean deerPending =  harvestReportPreferences.getBoolean("deerpending",false);
		boolean turkeyPending =  harvestReportPreferences.getBoolean("turkeypending",false);
		List<HarvestReportingDBHelper.HarvestReport> deerPendingReport = new ArrayList<HarvestReportingDBHelper.HarvestReport>();
		List<HarvestReportingDBHelper.TurkeyHarvestReport> turkeyPendingReport = new ArrayList<HarvestReportingDBHelper.TurkeyHarvestReport>();
		if(deerPending){
			deerPendingReport = dBHelper.readDeerTable();
		}
		if(turkeyPending){
			turkeyPendingReport = dBHelper.readTurkeyTable();
		}
		// Example: the deer flag is set with 2 stored rows and the turkey flag is clear, so num is
		// 2 even if the turkey table holds rows.
		int num = deerPendingReport.size() + turkeyPendingReport.size();
		boolean isConnected = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
			isConnected = true;
		}
		if(isConnected){
			if(deerPending){
				for(int i = 0;i < deerPendingReport.size();i++){
					Gson gson = new Gson();
					String jsonParameters = gson.toJson(deerPendingReport.get(i));
					String mUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/report";
					TaskParams tParams = new TaskParams(jsonParameters,mUrl,deerPendingReport.get(i).gender);
					new HarvestReportTask().execute(tParams);
					// The flag is cleared as soon as each post is queued, not when the server
					// answers.
					SharedPreferences.Editor editor = harvestReportPreferences.edit();
					editor.putBoolean("deerpending", false);
					editor.commit();
				}
			}
			if(turkeyPending){
				for(int i = 0;i < turkeyPendingReport.size();i++){
					Gson gson = new Gson();
					String jsonParameters = gson.toJson(turkeyPendingReport.get(i));
					String mUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/report";
					TaskParams tParams = new TaskParams(jsonParameters,mUrl,turkeyPendingReport.get(i).age);
					new HarvestReportTask().execute(tParams);
					SharedPreferences.Editor editor = harvestReportPreferences.edit();
					editor.putBoolean("turkeypending", false);
					editor.commit();
				}
			}
		}else{
			AlertService.presentAlert(this,null,"You have "+Integer.toString(num)+" of pending harvest records. Please connect your phone to a wireless or cellular network for your harvest to be complete.");
		}

	}
	/**
	 * gatherSubmissions returns a boolean, but the click handler ignores it; the user-facing
	 * feedback comes from the alerts and toasts it raises.
	 */
	private void setupSubmitButton() {
		Button submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				gatherSubmissions();
			}
		});

	}
	public  void checkForService(){
		// Empty body and no token. The reply is judged only by whether it is null or empty.
		UploadDataAndUrl pingRequest = new UploadDataAndUrl("",HarvestReportingUtils.getHarvestReportingBaseUrl()+url_alive,false);
		new Ping().execute(pingRequest);
	}
	/**
	 * Forwards the fields stored in submissions plus which and itemId. Only the one identifier
	 * that which points at is added. FLAG_ACTIVITY_CLEAR_TOP together with finish() keeps this
	 * form out of the back stack.
	 */
	public void startUserVerification() {
		Intent intent = new Intent(this, UserVerificationActivity.class);

		intent.putExtra("fullname", submissions.get("fullname"));
		intent.putExtra("email", submissions.get("email"));
		intent.putExtra("password", submissions.get("password"));
		intent.putExtra("dateofbirth", submissions.get("dateofbirth"));
		intent.putExtra("which", which);
		intent.putExtra("Id",itemId);
		switch (which){
			case 0: {
				intent.putExtra("socialsecuritynumber", submissions.get("socialsecuritynumber"));
				break;
			}
			case 1: {
				intent.putExtra("huntinglicensenumber", submissions.get("huntinglicensenumber"));
				break;
			}
			case 2: {
				intent.putExtra("conservationid", submissions.get("conservationid"));
				break;
			}
		}

		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}
	/**
	 * Checks run in a fixed order: date of birth first, then that at least one identifier is
	 * present, then email, name and password. Values go into submissions before that last
	 * validation, so a rejected submit still leaves them in the map. Returns true only once the
	 * registration task has been started.
	 */
	private boolean gatherSubmissions() {

		String nameString = fullName.getText().toString();
		String emailString = email.getText().toString();
		String confirmEmailString = confirmEmail.getText().toString();
		String passwordString = password.getText().toString();
		if(Utils.isNullOrEmpty(dobString)){
			AlertService.presentAlert(this, null, "Please enter a valid date of birth");
			return false;
		}else{
			String ssnString = ssn.getText().toString();
			String huntingLicenseString = huntingLicense.getText().toString();
			String conservationIdString = conservationIdet.getText().toString();
			boolean ssnIsEmpty = Utils.isNullOrEmpty(ssnString);
			boolean huntingLicenseIsEmpty = Utils.isNullOrEmpty(huntingLicenseString);
			boolean conservationIdIsEmpty = Utils.isNullOrEmpty(conservationIdString);
			if (ssnIsEmpty && huntingLicenseIsEmpty && conservationIdIsEmpty){
				Toast.makeText(this,"Please provide one of the following:  Social Security # or Hunting License # or Conservation ID",Toast.LENGTH_SHORT).show();
				return false;

			}else {
				submissions.put("fullname", nameString);
				submissions.put("email", emailString);
				submissions.put("password", passwordString);
				submissions.put("dateofbirth", dobString);
				// Only the first non-empty identifier is used, in the order ssn, license,
				// conservation ID. Example: with the license and conservation ID both filled,
				// which becomes 1 and only "huntinglicensenumber" is stored.
				if(!ssnIsEmpty ){
					submissions.put("socialsecuritynumber", ssnString);
					which = 0;
				}else if(!huntingLicenseIsEmpty) {
					submissions.put("huntinglicensenumber", huntingLicenseString);
					which = 1;
				}else{
					submissions.put("conservationid", conservationIdString);
					which = 2;
				}

				// Verify data is valid
				if (verifyEmail(emailString, confirmEmailString) && verifyScreenName(nameString) && verifyPassword(passwordString)) {
					new RegisterUserTask(nameString, emailString, passwordString).execute();
					// The email is saved as soon as the task is started, before the server has
					// accepted the registration.
					SharedPreferences.Editor editor = harvestReportPreferences.edit();
					editor.putString("email", emailString);
					editor.commit();
					return true;
				}
				return false;
			}
		}
	}
	/**
	 * true hides the container with GONE, so it frees its layout space; false shows it again.
	 */
	private void clearSponsorBar(boolean clear){
		LinearLayout ll = (LinearLayout) findViewById(R.id.ll_adcontainer);
		if (clear) {
			ll.setVisibility(View.GONE);
		}else{
			ll.setVisibility(View.VISIBLE);
		}

	}//end clearSponsorBar
	private boolean verifyEmail(String email, String confirmation) {
		//Verify Email is an email and confirm email is email
		if (email == null) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.email_invalid));
		} else if (!(Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.email_invalid));
		} else if (confirmation == null) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.ocn_comfirm_email_empty));
		} else if (!confirmation.equalsIgnoreCase(email)) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.ocn_emails_not_match));
		} else {
			return true;
		}
		return false;
	}//end verifyEmail

	private boolean verifyScreenName(String screenName) {
		//Verify screen name was entered.
		if (Utils.isNullOrEmpty(screenName)) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					"Please Enter a Username.");
		} else {
			return true;
		}
		return false;
	}//end verifyScreenName

	/**
	 * The rule is at least PASSWORD_MIN_LENGTH characters and at least one ASCII capital letter.
	 * Example: "password1" fails the capital check, while "Passw0rd" passes.
	 */
	private boolean verifyPassword(String password) {
		/**
		 * PASSWORDS MUST BE 8 CHARACTERS OR MORE
		 * AND CONTAIN AT LEAST ONE UPPERCASE LETTER.
		 */
		//Check for minimum length of eight
		if (password == null || password.length() < PASSWORD_MIN_LENGTH) {
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.password_too_short));
		}//Check for atLeastOneCapitalLetter
		else if (!password.matches(".*[A-Z].*")) {
			//Show error pane
			AlertService.presentAlert(ReportHarvestingActivity.this, null,
					getString(R.string.password_too_short));
		} else {
			return true;
		}
		return false;
	}//end verifyPassword

	/**
	 * Starts up to five independent tasks whose callbacks can finish in any order. Seasons are
	 * requested every time; each other list is requested only while its downloaded flag is false.
	 */
	private void fetchData() {
		//Fetch Seasons
		UploadDataAndUrl seasonsRequest = new UploadDataAndUrl("",HarvestReportingUtils.getHarvestReportingBaseUrl()+url_seasons,true);
		new FetchSeasonsTask().execute(seasonsRequest);
		//Fetch Countires
		if (!harvestReportPreferences.getBoolean(SETTINGS_KEY_COUNTIES_DOWNLOADED, false)) {
			UploadDataAndUrl countiesRequest = new UploadDataAndUrl("",HarvestReportingUtils.getHarvestReportingBaseUrl()+URL_COUNTIES,true);
			new FetchCountiesTask().execute(countiesRequest);
		}
		//Fetch Land Owners
		if (!harvestReportPreferences.getBoolean(SETTINGS_KEY_LANDOWNERS_DOWNLOADED, false)) {
			UploadDataAndUrl landOwnersRequest = new UploadDataAndUrl("",HarvestReportingUtils.getHarvestReportingBaseUrl()+URL_LANDOWNERS,true);
			new FetchLandOwnersTask().execute(landOwnersRequest);
		}
		//Fetch Beard lengths
		if (!harvestReportPreferences.getBoolean(SETTINGS_KEY_BEARD_LENGTHS_DOWNLOADED, false)) {
			UploadDataAndUrl beardLengthsRequest = new UploadDataAndUrl("",HarvestReportingUtils.getHarvestReportingBaseUrl()+URL_BEARD_LENGTHS,true);
			new FetchBeardLengths().execute(beardLengthsRequest);
		}
        if (!harvestReportPreferences.getBoolean(SETTINGS_KEY_SPUR_LENGTHS_DOWNLOADED, false)) {
            UploadDataAndUrl spurLengthsRequest = new UploadDataAndUrl("", HarvestReportingUtils.getHarvestReportingBaseUrl() + URL_SPUR_LENGTHS, true);
            new FetchSpurLengths().execute(spurLengthsRequest);
        }
	}


	//Store seasons in a query column in the database
	private void storeSeasons(JSONArray jsonArray) {
		// The whole loop sits in one try block, so a malformed element stops parsing there. The
		// seasons collected before it are still written.
		List<HarvestReportingDBHelper.Seasons> seasonsList = new ArrayList<HarvestReportingDBHelper.Seasons>();
		try {
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);

				String game = jsonObject.getString("game");
				String startDate = jsonObject.getString("startDate");
				String closeDate = jsonObject.getString("closeDate");
				int extendedDays = 0;
				// isNull is true both for a missing key and for JSON null, so either case gives 0
				// extended days.
				if (!jsonObject.isNull("extendedDays")) {
					extendedDays = jsonObject.getInt("extendedDays");
				}

				HarvestReportingDBHelper.Seasons season = new HarvestReportingDBHelper.Seasons(game, startDate, closeDate, extendedDays);
				seasonsList.add(season);
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		}
		dBHelper.writeSeasonsColumn(seasonsList);

	}//end storeSeasons

	/**
	 * The try sits inside the loop, so a malformed county is skipped and the rest are still
	 * stored. Each county's locations array is turned into HarvestLocation objects by Gson;
	 * Arrays.asList wraps the result in a fixed-size list.
	 */
	private void storeCounties(JSONArray jsonArray) {
		List<County> counties = new ArrayList<County>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject currentObject = jsonArray.getJSONObject(i);
				County newCounty = new County();
				newCounty.setCounty(currentObject.getString("county"));
				JSONArray locationsArray = currentObject.getJSONArray("locations");
				GsonBuilder builder = new GsonBuilder();
				Gson gson = builder.create();
				List<HarvestLocation> locations = Arrays.asList(gson.fromJson(locationsArray.toString(),  HarvestLocation[].class));
				newCounty.setLocations(locations);
				counties.add(newCounty);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dBHelper.writeCountiesColumn(counties);

	}//end storeCounties

	/**
	 * Gson maps the whole array at once. There is no per-element skipping, unlike in
	 * storeCounties.
	 */
	private void storeLandowners(JSONArray jsonArray) {
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		List<LandOwner> landOwners = Arrays.asList(gson.fromJson(jsonArray.toString(),  LandOwner[].class));
		dBHelper.writeLandOwnersColumn(landOwners);
	}//end storeLandowners

	/**
	 * Each element must have an integer "code" and a string "display"; an element missing either
	 * is skipped.
	 */
	private void storeBeardLengths(JSONArray jsonArray){
		List<LengthClass> beards = new ArrayList<LengthClass>();
		for (int i = 0; i < jsonArray.length(); i++) {
			try {
				JSONObject currentObject = jsonArray.getJSONObject(i);
				LengthClass beard = new LengthClass();
				beard.setCode(currentObject.getInt("code"));
				beard.setDisplay(currentObject.getString("display"));
				beards.add(beard);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		dBHelper.writeBeardLengths(beards);
	}

    /**
     * Follows the same per-element parsing and skipping as storeBeardLengths, writing through
     * writeSpurLengths.
     */
    private void storeSpurLengths(JSONArray jsonArray){
        List<LengthClass> spurs = new ArrayList<LengthClass>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                JSONObject currentObject = jsonArray.getJSONObject(i);
                LengthClass spur = new LengthClass();
                spur.setCode(currentObject.getInt("code"));
                spur.setDisplay(currentObject.getString("display"));
                spurs.add(spur);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        dBHelper.writeSpurLengths(spurs);
    }

	//Tasks to store the returned JSON array from the webservice into the database
	private class FetchSeasonsTask extends AsyncTask<UploadDataAndUrl, Void, String> {

		@Override
		protected String doInBackground(UploadDataAndUrl... param) {
			return sendHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(result);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}

			storeSeasons(jsonArray);
		}
	}

	/**
	 * A null body from sendHTTPData makes the JSONArray constructor throw. The exception is
	 * caught, jsonArray stays null, and the early return leaves the flag false, so the next
	 * fetchData retries.
	 */
	private class FetchCountiesTask extends AsyncTask<UploadDataAndUrl, Void, String> {

		@Override
		protected String doInBackground(UploadDataAndUrl... param) {
			return sendHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(result);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
			if (jsonArray == null) {
				return;
			}
			storeCounties(jsonArray);
			// The flag is written only after storeCounties has run, so a failed download is never
			// marked as done.
			SharedPreferences.Editor editor = harvestReportPreferences.edit();
			editor.putBoolean(SETTINGS_KEY_COUNTIES_DOWNLOADED, true);
			editor.commit();
		}

	}

	/**
	 * Uses the same download, null check and flag sequence as FetchCountiesTask, for the landowner
	 * list.
	 */
	private class FetchLandOwnersTask extends AsyncTask<UploadDataAndUrl, Void, String> {

		@Override
		protected String doInBackground(UploadDataAndUrl... param) {
			return sendHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			JSONArray jsonArray = null;
			try {
				jsonArray = new JSONArray(result);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
			if (jsonArray == null) {
				return;
			}
			storeLandowners(jsonArray);
			SharedPreferences.Editor editor = harvestReportPreferences.edit();
			editor.putBoolean(SETTINGS_KEY_LANDOWNERS_DOWNLOADED, true);
			editor.commit();
		}

	}
    /**
     * Uses the same download, null check and flag sequence as FetchCountiesTask, for beard
     * lengths.
     */
    private class FetchBeardLengths extends AsyncTask<UploadDataAndUrl, Void, String> {

        @Override
        protected String doInBackground(UploadDataAndUrl... param) {
            return sendHTTPData(param[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            if (jsonArray == null) {
                return;
            }
            storeBeardLengths(jsonArray);
            SharedPreferences.Editor editor = harvestReportPreferences.edit();
            editor.putBoolean(SETTINGS_KEY_BEARD_LENGTHS_DOWNLOADED, true);
            editor.commit();
        }

    }
    /**
     * Uses the same download, null check and flag sequence as FetchCountiesTask, for spur lengths.
     */
    private class FetchSpurLengths extends AsyncTask<UploadDataAndUrl, Void, String> {

        @Override
        protected String doInBackground(UploadDataAndUrl... param) {
            return sendHTTPData(param[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(result);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
            if (jsonArray == null) {
                return;
            }
            storeSpurLengths(jsonArray);
            SharedPreferences.Editor editor = harvestReportPreferences.edit();
            editor.putBoolean(SETTINGS_KEY_SPUR_LENGTHS_DOWNLOADED, true);
            editor.commit();
        }

    }

	/**
	 * Builds one dialog that opens on today's date, with its lower bound set to 1 January 1900. If
	 * that parse failed, minDate would keep its initial value, the current time. The dialog is
	 * shown on each tap of the date button.
	 */
	private void setupDoBButton() {
		Calendar mcurrentDate=Calendar.getInstance();
		final int mYear = mcurrentDate.get(Calendar.YEAR);
		final int mMonth = mcurrentDate.get(Calendar.MONTH);
		final int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
		Date minDate = new Date();
		try{
			minDate =sdf.parse("01/01/1900");
		}catch(Exception e){
			Log.d(TAG,e.toString());
		}
		final DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.DatePickerDialog,new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker datepicker, int selectedyear,int selectedmonth, int selectedday) {
				handleDatePicker(selectedyear,selectedmonth,selectedday);
			}
		}, mYear, mMonth, mDay);
		mDatePicker.setTitle("Select date of birth");
		mDatePicker.getDatePicker().setMinDate(minDate.getTime());
		dob = (Button) findViewById(R.id.date_of_birth);
		dob.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDatePicker.show();

			}
		});
	}
	/**
	 * The picker's month is zero-based, so 1 is added before formatting. The day and month are
	 * zero-padded to MM/dd/yyyy. Example: year 1985, month 2, day 7 gives "03/07/1985".
	 */
	private void handleDatePicker(int selectedyear,
							   int selectedmonth, int selectedday) {
		String day = Integer.toString(selectedday);
		String month = Integer.toString(selectedmonth + 1);
		String year = Integer.toString(selectedyear);
		if (selectedday < 10) {
			day = "0" + day;
		}
		// Tests the zero-based value, so selectedmonth < 9 is the same as the displayed month
		// being below 10.
		if (selectedmonth < 9) {
			month = "0" + month;
		}
		dobString = month + "/" + day + "/" + year;
		dob.setText(dobString);
	}

	/**
	 * Bundles a request for sendHTTPData. A malformed URL leaves url null; openConnection then
	 * throws, the exception is caught and the request yields null.
	 */
	private class UploadDataAndUrl{
		public String jsonUpload;
		public URL url;
		public boolean needsToken = false;

		public UploadDataAndUrl(String json, String mUrl, boolean needsToken){
			this.jsonUpload= json;
			this.needsToken = needsToken;
			try {
				this.url = new URL(mUrl);
			}catch(Exception e){
				Log.d("HarvestReport",e.toString());
			}
		}
	}
	//Generic GET request; returns the response body, or null on failure
	public String sendHTTPData(UploadDataAndUrl uploadDataAndUrl) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = uploadDataAndUrl.url;
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setReadTimeout(100000 /* milliseconds */);
			urlConnection.setConnectTimeout(150000 /* milliseconds */);
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoInput(true);
			if (uploadDataAndUrl.needsToken){
				urlConnection.setRequestProperty("Authorization", "Bearer " + TOKEN);
			}

			// Starts the query
			urlConnection.connect();
			StringBuilder sb = new StringBuilder();
			// Only 200 returns a body. Any other status is logged and falls through to the final
			// return null, which Ping treats as the server not responding.
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(streamReader);
				String nextLine = "";
				while ((nextLine = bufferedReader.readLine()) != null) {
					sb.append(nextLine + "\n");
				}
				bufferedReader.close();
				Log.d(TAG, sb.toString());
				return sb.toString();
			} else {
				Log.e(TAG, urlConnection.getResponseMessage());

			}

		} catch (Exception e) {
			Log.e(TAG, e.toString());
		} finally {
			// Runs on every path, including after the return inside the try, so each connection is
			// released.
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}

	/**
	 * Hides the soft keyboard; it is used by the form's touch listener.
	 */
	private void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = false;
		switch (item.getItemId()) {
			// The action-bar Up button simply finishes this screen.
			case android.R.id.home:
				finish();
				returnValue = true;
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	/**
	 * Builds the DataConfirmationActivity intent; code and date are added only on success. The
	 * report table is cleared whatever the value of success.
	 */
	private void confirm(String confirmationCode, String harvestDate, boolean success, String genderAge) {
		Intent intent = new Intent(this, DataConfirmationActivity.class);
		if (success) {
			intent.putExtra("confirmationCode", confirmationCode);
			intent.putExtra("harvestDate", harvestDate);
		}
		intent.putExtra("success", success);
		String game = "Deer";
		//turkey reports carry an age ("jake" or "adult"), deer reports a gender
		if (!genderAge.equalsIgnoreCase("jake") && !genderAge.equalsIgnoreCase("adult")) {
			dBHelper.clearDeerTable();
		} else {
			game = "Turkey";
			dBHelper.clearTurkeyTable();
		}
		intent.putExtra("game", game);
		intent.putExtra("genderAge", genderAge);
		startActivity(intent);
	}

	/**
	 * genderAge is copied from the parameters in doInBackground and read in onPostExecute;
	 * AsyncTask runs these in that order.
	 */
	private class HarvestReportTask extends AsyncTask<TaskParams, Void, String> {
		String genderAge = "";

		@Override
		protected String doInBackground(TaskParams... param) {
			genderAge = param[0].genderAge;
			return sendReportHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// A null body, a non-JSON reply or a missing confirmationCode or harvestDate key
			// throws inside the try. The error is only logged and no confirmation screen opens.
			try {
				JSONObject jsonObject = new JSONObject(result);
				String confirmationCode = jsonObject.getString("confirmationCode");
				String harvestDate = jsonObject.getString("harvestDate");
				confirm(confirmationCode, harvestDate, true, genderAge);
			} catch (Exception e) {
				Log.d(TAG, e.toString());
			}
		}
	}

	/**
	 * Field defaults are false, null and 0. status stays 0 when sendRequestOnly throws before a
	 * status is read.
	 */
	class RegistrationResponse {

		boolean success;
		String error;
		int status;
	}

	/**
	 * execute() is called without arguments; the name, email and password come from the
	 * constructor. The progress dialog opened in onPreExecute is dismissed in onPostExecute.
	 */
	private class RegisterUserTask extends AsyncTask<String, Void, RegistrationResponse> {

		private String email;
		private String password;
		private String screenName;
		private final String registerUrl = "register/";
		ProgressDialog dialog;

		public RegisterUserTask(String screenName, String email, String password) {
			this.screenName = screenName;
			this.email = email;
			this.password = password;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = ProgressDialog.show(ReportHarvestingActivity.this, "", "Sending Registration...", true);
		}

		@Override
		protected RegistrationResponse doInBackground(String... params) {
			String appguid = PBNApplication.getPrxGuid();
			OcnRegisterTO registerTO = new OcnRegisterTO(email, password, appguid);
			registerTO.setScreenName(screenName);
			// The request URL is the ocn_host string resource followed by "register/".
			String url = getString(R.string.ocn_host) + registerUrl;
			HttpAmpService restClient = new HttpAmpService(url);
			RegistrationResponse rr = new RegistrationResponse();
			try {
				restClient.sendRequestOnly(registerTO);
				int status =  restClient.getResponseStatus();
				rr.status = status;
				// 200, 201, 202 and 204 all count as success. A success then waits 1500 ms on the
				// background thread, so the progress dialog stays up at least that long.
				if (status == HttpURLConnection.HTTP_OK || status == HttpURLConnection.HTTP_ACCEPTED || status == HttpURLConnection.HTTP_CREATED || status == HttpURLConnection.HTTP_NO_CONTENT) {
					rr.success = true;
					SystemClock.sleep(1500);
				} else {
					rr.success = false;
					rr.error = restClient.getErrorMessage();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return rr;
		}

		@Override
		protected void onPostExecute(RegistrationResponse rr) {
			super.onPostExecute(rr);
			dialog.dismiss();
			// An empty error text is checked first. Example: a 409 with no error message shows
			// register_error and does not go on to verification.
			if (rr == null || (!rr.success && (rr.error == null || rr.error.length() == 0))) {
				Toast.makeText(ReportHarvestingActivity.this, R.string.register_error, Toast.LENGTH_LONG).show();
			} else if (!rr.success) {
				// A 409 conflict means the email is already registered. Verification still starts,
				// using the submitted values.
				if (rr.status == HttpURLConnection.HTTP_CONFLICT) {
					Toast.makeText(ReportHarvestingActivity.this, R.string.email_already_registered, Toast.LENGTH_LONG).show();
					startUserVerification();
				} else {
					Toast.makeText(ReportHarvestingActivity.this, rr.error, Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(ReportHarvestingActivity.this, R.string.register_success, Toast.LENGTH_LONG).show();
				startUserVerification();
			}

		}
	}
	/**
	 * Same response handling as sendHTTPData, but sends a POST with a JSON body and always adds
	 * the token. Returns the body only on HTTP 200 and null otherwise, which HarvestReportTask
	 * then cannot parse.
	 */
	public String sendReportHTTPData(TaskParams tParams) {
		HttpURLConnection urlConnection = null;
		try {
			URL url = tParams.url;
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoOutput(true);
			urlConnection.setDoInput(true);
			urlConnection.setRequestMethod("POST");
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/json");
			urlConnection.setRequestProperty("Authorization", "Bearer " + TOKEN);

			// Starts the query
			OutputStreamWriter out = new OutputStreamWriter(urlConnection.getOutputStream());
			out.write(tParams.jsonParameters);
			out.flush();
			StringBuilder sb = new StringBuilder();
			// getResponseMessage makes the connection complete the request and read the status
			// line before the status check below.
			Log.d(TAG,urlConnection.getResponseMessage());
			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(streamReader);
				String nextLine = "";
				while ((nextLine = bufferedReader.readLine()) != null) {
					sb.append(nextLine + "\n");
				}
				bufferedReader.close();
				Log.d(TAG, sb.toString());
				return sb.toString();
			} else {
				Log.d(TAG, urlConnection.getResponseMessage());
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
		}
		return null;
	}
	/**
	 * Static so it can be built without an activity instance. A malformed URL leaves url null, and
	 * sendReportHTTPData then returns null.
	 */
	public static class TaskParams{
		String jsonParameters= "";
		URL url = null;
		String genderAge = "";
		public TaskParams(String params, String murl,String genderAge){
			this.jsonParameters = params;
			this.genderAge = genderAge;
			try {
				this.url = new URL(murl);
			}catch (Exception e){
				Log.d(TAG,e.toString());
			}
		}
	}
	/**
	 * Gates the whole form on the server answering the ping. A null or empty reply shows a toast
	 * and closes the screen.
	 */
	private class Ping extends AsyncTask<UploadDataAndUrl, Void, String> {

		@Override
		protected String doInBackground(UploadDataAndUrl... param) {
			return sendHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			if(Utils.isNullOrEmpty(result)) {
				Toast.makeText(context, "Harvest Reporting Server not responding", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				// The layout must be set before the setup calls and findViewById lookups below,
				// since they all look up views in it.
				setContentView(R.layout.harvest_reporting_layout);
				setupSubmitButton();
				setupDoBButton();
				getSupportActionBar().setTitle("Create Account");
				getSupportActionBar().setDisplayHomeAsUpEnabled(true);
				getSupportActionBar().setDisplayShowHomeEnabled(true);

				LinearLayout top = (LinearLayout) findViewById(R.id.harvest_report_account_creation);
				// Returning false leaves the touch unconsumed, so the layout's own handling still
				// runs after the keyboard is hidden.
				top.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						hideKeyboard(v);
						return false;
					}
				});
				ssn = (EditText) findViewById(R.id.ssn);
				huntingLicense = (EditText) findViewById(R.id.hunting_license);
				conservationIdet =(EditText) findViewById(R.id.conservation_id);
				fullName = (EditText) findViewById(R.id.full_name);
				fullName.setTextColor(Color.BLACK);
				email = (EditText) findViewById(R.id.email);
				confirmEmail = (EditText) findViewById(R.id.confirm_email);
				password = (EditText) findViewById(R.id.password);

				//to clean the advertising bar to be able to see the edit fields
				View.OnFocusChangeListener hideSponsorBarOnFocus = new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							clearSponsorBar(true);
						} else {
							clearSponsorBar(false);
						}
					}
				};
				ssn.setOnFocusChangeListener(hideSponsorBarOnFocus);
				huntingLicense.setOnFocusChangeListener(hideSponsorBarOnFocus);
				conservationIdet.setOnFocusChangeListener(hideSponsorBarOnFocus);
				password.setOnFocusChangeListener(hideSponsorBarOnFocus);
				confirmEmail.setOnFocusChangeListener(hideSponsorBarOnFocus);
				email.setOnFocusChangeListener(hideSponsorBarOnFocus);
				fullName.setOnFocusChangeListener(hideSponsorBarOnFocus);
				//Prepare the Sponsor Bar
				sponsorBar = (ImageButton) findViewById(R.id.sponsor_bar);
				checkSponsorBarAndShow(sponsorBar, ReportHarvestingActivity.this, itemId);
				// The reference refresh starts only after the form is ready, on the path for users
				// without a saved conservation ID.
				fetchData();
			}
		}
	}

}
