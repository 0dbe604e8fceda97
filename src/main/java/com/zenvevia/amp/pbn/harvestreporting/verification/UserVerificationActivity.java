/*
 * Looks up a hunter's record from the details passed in the launching intent and, once the user
 * picks a matching name, fetches and saves that hunter's conservation ID. onCreate copies the
 * intent extras into submissions, then findHunter posts them as JSON to the find endpoint on a
 * background task, and the reply decides between a selectable name list and an error screen.
 * Choosing a name sets nameSelected, name and namePicked, which submitName needs before it posts
 * the person ID to the cid endpoint. That second reply is stored in shared preferences and shown,
 * and continue then opens the harvest report screen. Both requests go through sendHTTPData, which
 * also leaves the server's error body in errorResponse.
 */
package com.zenvevia.amp.pbn.harvestreporting.verification;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.PxConverter;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.lib.web.UrlActivity;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReport;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportCache;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingBaseClass;
import com.zenvevia.amp.pbn.harvestreporting.HarvestReportingUtils;
import com.zenvevia.amp.pbn.harvestreporting.ReportHarvestingActivity;
import com.zenvevia.amp.pbn.lib.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserVerificationActivity extends HarvestReportingBaseClass{
	/**
	 * Preferences file that onCreate reads and FetchCIDTask writes; the "ConservationID" key must
	 * match in both places.
	 */
	private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";

	private static final String TAG = "UserVerificationActivity";

	private static final String URL_HUNTER_CID = "/hunter/cid";
	private static final String URL_HUNTER_FIND = "/hunter/find";
	private static final String TOKEN = "YOUR_API_TOKEN";
	private static final String ALABAMA_OUTDOOR = "https://www.alabamainteractive.org/dcnr_hf_license/welcome.action?apk=hf";
	
	Button submit, startOver, register, continueButton;
	TextView verify, instructions;
	HashMap<String, String> submissions = new HashMap<String, String>();
	ListView lv;
	String nameSelected = "", name = "";
	/**
	 * The list the adapter was built from; handleButtons indexes it by row position, so it must be
	 * set before setupViews(List) builds the list view, as FindHunterTask does.
	 */
	private List<FindResult> mFindResults;
	private String conservationId = "none";
	boolean namePicked = false;
	private SharedPreferences harvestReportPreferences;
	/**
	 * Shown by the error view; sendHTTPData overwrites it with the raw error body only on a
	 * non-200 reply, so a network failure or an empty match list still shows this default text.
	 */
	private String errorResponse = "The submitted user information could not be found!";
	ArrayAdapter<FindResult> adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		harvestReportPreferences = getSharedPreferences(HARVEST_REPORT_PREFERENCES, MODE_PRIVATE);
		// Returns "none" when no ID has been saved yet.
		conservationId = harvestReportPreferences.getString("ConservationID", "none");
		if (!Utils.isNullOrEmpty(conservationId) && !conservationId.equalsIgnoreCase("none"))
		{
		}
		// Order matters: findHunter reads submissions, so it must be filled first. No layout is
		// set until the lookup returns and one of the setupViews overloads runs.
		retrieveSubmissions(this.getIntent());
		findHunter();
	}
	
	/**
	 * Success view for one or more matches; with exactly one match the layout's own prompt text
	 * stays unchanged.
	 */
	private void setupViews(List<FindResult> findResults) {
		new HarvestReportCache(this);
		setContentView(R.layout.user_verification);
		getSupportActionBar().setTitle("User Verification");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setupButtons();
		setupAds();
		verify = (TextView)findViewById(R.id.verify_select_text);
		verify.setVisibility(View.VISIBLE);
		instructions = (TextView)findViewById(R.id.instruction_text);
		if (findResults.size() > 1)
			verify.setText("Please select from the list below to help verify your record:");
		setupListView(findResults);
	}
	
	private void setupAds()
	{
		// Defaults to 0 when the launching intent has no "Id" extra.
		int id = this.getIntent().getIntExtra("Id", 0);
		LinearLayout ll_adview = (LinearLayout) findViewById(R.id.ll_adview);
		ImageButton sponsorBar = (ImageButton) findViewById(R.id.sponsor_bar);
		String headerAdunitid = LibraryApplication.getAppDomainSetting("headeradunitid");
		checkSponsorBarAndShow(sponsorBar, this, id);
		getAd(ll_adview, headerAdunitid);
	}
	
	/**
	 * Error view for a failed or empty lookup: it shows the message from errorResponse in red,
	 * hides submit and shows the register button that opens the web page.
	 */
	private void setupViews() {
		setContentView(R.layout.user_verification);
		getSupportActionBar().setTitle("User Verification");
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setupButtons();
		setupAds();
		verify = (TextView)findViewById(R.id.verify_select_text);
		instructions = (TextView)findViewById(R.id.instruction_text);
		// The server's error body carries the message as the second quoted value
		String []msg = errorResponse.split("\"");
		// Example: the body {"message":"Not found"} splits into {, message, :, Not found, } so
		// msg[3] is "Not found"; a body with fewer than three quote marks is shown whole.
		verify.setText(msg.length > 3 ? msg[3] : errorResponse);
		verify.setTextColor(Color.RED);
		LinearLayout.LayoutParams verifyParam = (LinearLayout.LayoutParams)verify.getLayoutParams();
		// Converts 30 dp to pixels for the current screen density, pushing the message down.
		verifyParam.topMargin = (int)PxConverter.convertDpToPixel(30F);
		verify.setLayoutParams(verifyParam);
		instructions.setVisibility(View.VISIBLE);
		submit.setVisibility(View.GONE);
		register.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Picks the ID value that matches the "which" extra, using the same mapping
	 * retrieveSubmissions used to store it, then starts FindHunterTask. A which outside 0 to 2
	 * leaves selectedID empty, so all three ID fields go out empty.
	 */
	private void findHunter()
	{
    	String selectedID = "";
    	int which = this.getIntent().getIntExtra("which", 0);
    	switch (which)
    	{
    	case 0:
    		// ssn
    		selectedID = submissions.get("socialsecuritynumber");
    		break;
    	case 1:
    		// huntingLicenseNumber
    		selectedID = submissions.get("huntinglicensenumber");
    		break;
    	case 2:
    		// conservationID
    		selectedID = submissions.get("conservationid");
    		break;
    	}
    	String FindHunterUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + URL_HUNTER_FIND;
    	FindHunterParameters fhp = new FindHunterParameters(which, submissions.get("dateofbirth"), selectedID);
    	Gson gson = new Gson();
    	// Serialises the LinkedHashMap, so keys come out in insertion order; for example, which 1
    	// with license L and birth date D gives
    	// {"dateOfBirth":"D","conservationID":"","huntingLicenseNumber":"L","ssn":""}.
    	String jsonParameters = gson.toJson(fhp.parameters);
    	TaskParameters tParams = new TaskParameters(jsonParameters, FindHunterUrl);
    	// Runs the POST off the main thread; the reply arrives in FindHunterTask.onPostExecute.
    	new FindHunterTask().execute(tParams);
		
	}

	/**
	 * Builds one match from a JSON object. All five keys must be present; otherwise getString
	 * throws, the exception is logged and null is returned.
	 */
	private FindResult parseFindResult(JSONObject jsonObject)
	{
		FindResult findResult = null;
		try {
			findResult = new FindResult(jsonObject.getString("conservationID"), jsonObject.getString("firstInitial"), jsonObject.getString("lastName"), jsonObject.getString("suffix"), jsonObject.getString("personID"));
		}
		catch (Exception ex)
		{
			Log.d(TAG, ex.toString());
		}
		return findResult;
	}
	
    /**
     * Converts each element of an array reply; an element that is not an object is logged and
     * skipped, so the result can be shorter than the array.
     */
    private List<FindResult> getFindResultList(JSONArray jsonArray)
    {
    	List<FindResult> listFindResult = new ArrayList<FindResult>();
    	for (int i = 0; i < jsonArray.length(); i++) {
			try {
				listFindResult.add(parseFindResult(jsonArray.getJSONObject(i)));
			}
			catch (Exception ex)
			{
				Log.d(TAG, ex.toString());
			}
			
		}
    	return listFindResult;
    }
    
    /**
     * Wraps a single-object reply in a one-element list so both reply shapes go through the same
     * display path.
     */
    private List<FindResult> getFindResultList(JSONObject jsonObject)
    {
    	List<FindResult> listFindResult = new ArrayList<FindResult>();
		try {
			listFindResult.add(parseFindResult(jsonObject));
		}
		catch (Exception ex)
		{
			Log.d(TAG, ex.toString());
		}
    	return listFindResult;
    }

	/**
	 * Copies the form values from the intent into submissions. Only the ID that matches "which" is
	 * stored, so findHunter must use the same which value, and it does by reading the same intent.
	 */
	private void retrieveSubmissions (Intent i) {
		submissions.put("fullname" , i.getStringExtra("fullname"));
		submissions.put("email" , i.getStringExtra("email"));
		submissions.put("password" , i.getStringExtra("password"));
		submissions.put("dateofbirth" , i.getStringExtra("dateofbirth"));
		int which = i.getIntExtra("which", 0);
		switch (which)
    	{
    	case 0:
    		submissions.put("socialsecuritynumber" , i.getStringExtra("socialsecuritynumber"));
    		break;
    	case 1:
    		submissions.put("huntinglicensenumber" , i.getStringExtra("huntinglicensenumber"));
    		break;
    	case 2:
    		submissions.put("conservationid" , i.getStringExtra("conservationid"));
    		break;
    	}
	}
	
	/**
	 * The adapter reports row choices by position through the listener, which forwards them to
	 * handleButtons(int).
	 */
	private void setupListView(List<FindResult> mFindResults) {
		lv = (ListView)findViewById(R.id.list);
		lv.setDivider(getResources().getDrawable(R.drawable.dashed));
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		adapter = new UsersAdapter(this, lv, mFindResults, new UsersAdapter.OnNameSelectedListener() {
			
			@Override
			public void onNameSelected(int position) {
				handleButtons(position);
			}
		});
		lv.setAdapter(adapter);
		lv.setVisibility(View.VISIBLE);
	}

	private void setupButtons () {
		submit = (Button)findViewById(R.id.submit_button);
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitName();				
			}
		});
		startOver = (Button)findViewById(R.id.start_over_button);
		startOver.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reStart();				
			}
		});
		register = (Button)findViewById(R.id.register_button);
		register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToWebSite();				
			}
		});
		continueButton = (Button) findViewById(R.id.continue_button);
		continueButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startReport();
				
			}
		});

	}
	
	private void startReport() {
		Intent intent = new Intent(this, HarvestReport.class);
		startActivity(intent);
	}

	/**
	 * Needs a name picked through handleButtons first; the request body carries only the chosen
	 * person's ID.
	 */
	private void submitName() {
		if(!namePicked) {
			AlertService.presentAlert(this, "Select a Name", "Please select a name.");
			return;
		}
    	String FindHunterCIDUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + URL_HUNTER_CID;
    	Gson gson = new Gson();
    	String jsonParameters = gson.toJson(new CIDParameter(nameSelected));
    	TaskParameters tParams = new TaskParameters(jsonParameters, FindHunterCIDUrl);
    	new FetchCIDTask().execute(tParams);
	}

	/**
	 * CLEAR_TOP returns to an existing ReportHarvestingActivity in the task and drops the screens
	 * above it, and finish removes this one as well.
	 */
	private void reStart() {
		Intent intent = new Intent(this, ReportHarvestingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Opens UrlActivity with the page address in the "Content" extra.
	 */
	private void goToWebSite () {
		Intent intent = new Intent(this, UrlActivity.class);
		intent.putExtra("Name", "Outdoor Alabama");
		intent.putExtra("Content", ALABAMA_OUTDOOR);
		startActivity(intent);
	}
	
	/**
	 * Used by CustomListAdapter to turn matches into row labels in the same order, so a row
	 * position also indexes findResults.
	 */
	private List<String> getNameList (List<FindResult> findResults) {
		List<String> mNameList = new ArrayList<String>();
		for (FindResult fr : findResults)
			mNameList.add(fr.displayString);
		return mNameList;
	}
	
	/**
	 * Position -1 clears the pick so submitName refuses to send. A position past the list is
	 * ignored and leaves any earlier pick in place.
	 */
	private void handleButtons (int pos) {
		if (pos == -1)
		{
			namePicked = false;
			return;
		}
		else if (mFindResults == null || pos >= mFindResults.size())
			return;
		
		// Redraws the rows so they show the new selection state.
		adapter.notifyDataSetChanged();
		nameSelected = mFindResults.get(pos).personID;
		name = mFindResults.get(pos).displayString;
		namePicked = true;
	}
	
	/**
	 * Caches a row's views in the row's tag so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		TextView name;
		RadioButton selector;
	}
	
	/**
	 * List adapter that shows one radio-button row per match and records the checked row's person
	 * ID and label in the activity's fields.
	 */
	public class CustomListAdapter extends BaseAdapter {

		private List<String> listData = new ArrayList<String>();
		private List<FindResult> findResults = new ArrayList<FindResult>();
		private LayoutInflater layoutInflater;	
		private RadioButton selected = null;
		private ListView listView;


		public CustomListAdapter (Context aContext, ListView listView, List<FindResult> findResults) {
			this.listView=listView;
			this.findResults = findResults;
			listData = getNameList(findResults);
			layoutInflater = LayoutInflater.from(aContext);
		}

		@Override
		public int getCount() {
			return listData.size();
		}

		@Override
		public Object getItem(int position) {
			return listData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Only new rows are inflated and wired; recycled rows reuse the holder stored in their
			// tag.
			if (convertView == null) {
				// With a null parent, the layout params of the row layout's root are not applied.
				convertView = layoutInflater.inflate(R.layout.user_verification_row_layout, null);
				holder=new ViewHolder();
				holder.name=(TextView)convertView.findViewById(R.id.name);
				holder.selector = (RadioButton)convertView.findViewById(R.id.radioButton);
				holder.selector.setVisibility(View.VISIBLE);
				
				holder.selector.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						handleButtons(position, isChecked, holder);							
						}
				});
				convertView.setTag(holder);
			} else {
				holder=(ViewHolder)convertView.getTag();
			}
		
			holder.name.setText(listData.get(position));

			return convertView;
		}
		
		/**
		 * Copies the checked row's data into the activity fields that submitName reads, and
		 * refreshes the list through the activity's adapter field.
		 */
		private void handleButtons (int pos, boolean isChecked, ViewHolder holder) {
				holder.selector.setChecked(isChecked);
				adapter.notifyDataSetChanged();
				nameSelected = findResults.get(pos).personID;
				name  = findResults.get(pos).displayString;
				namePicked = true;
		}
	}
	
	/**
	 * Posts the chosen person ID to the cid endpoint. On success it saves the returned ID and
	 * replaces the list with a confirmation view.
	 */
	private class FetchCIDTask extends AsyncTask<TaskParameters, Void, String> {
		@Override
		protected String doInBackground(TaskParameters... param) {
			return sendHTTPData(param[0]);
		}
		
		@Override
		protected void onPostExecute(String result) {
			String cId = "";
			try {
				// If the result is null or lacks conservationID, nothing is stored and the list
				// and its buttons stay for another try.
				cId = new JSONObject(result).getString("conservationID");
			}catch (Exception ex)
			{
				Log.d(TAG, ex.toString());
				AlertService.presentAlert(UserVerificationActivity.this, null, "Your Conservation ID could not be retrieved. Please try again.");
				return;
			}
			SharedPreferences.Editor editor = harvestReportPreferences.edit();
			editor.putString("ConservationID", cId);
			editor.putString("name", name);
			// commit writes to storage before returning, so a later onCreate reads the saved ID.
			editor.commit();
			verify.setText("Thank you for verifying. Here is your Conservation ID:");                 
			instructions.setText(cId); 
			instructions.setTextSize(25F);
			instructions.setGravity(Gravity.CENTER_HORIZONTAL);
			instructions.setTextColor(getResources().getColor(R.color.harvest_report_text_blue));
			LinearLayout.LayoutParams instructionsParam = (LinearLayout.LayoutParams)instructions.getLayoutParams();
			instructionsParam.topMargin = (int)PxConverter.convertDpToPixel(30F);
			instructions.setLayoutParams(instructionsParam);
			instructions.setVisibility(View.VISIBLE);
			// Hides the list, submit and start over, leaving only continue, which opens the report
			// screen.
			lv.setVisibility(View.GONE);
			submit.setVisibility(View.GONE);
			startOver.setVisibility(View.GONE);
			continueButton.setVisibility(View.VISIBLE);
	    }
    }
	
	/**
	 * Gson serialises this as an object with the single field personID.
	 */
	private class CIDParameter {
		String personID = "";
		public CIDParameter(String selectedNameId) {
			personID = selectedNameId;
		}
	}

    /**
     * Posts the lookup and chooses the view from the reply: a non-empty match list shows the list
     * view, and anything else shows the error view.
     */
    private class FindHunterTask extends AsyncTask<TaskParameters, Void, String> {

      @Override
      protected String doInBackground(TaskParameters... param) {
          return sendHTTPData(param[0]);
      }

      @Override
      protected void onPostExecute(String result) {
    	  List<FindResult> listFindResult = new ArrayList<FindResult>();
    	  if (Utils.isNullOrEmpty(result))
    		  setupViews();
    	  else
    		  try {
    			  // A reply that starts with '[' holds several matches, and anything else is
    			  // parsed as one object. A reply that fails to parse leaves the list empty, which
    			  // leads to the error view.
    			  if (result.charAt(0) == '[')
    			  {
    				  JSONArray jsonArray = new JSONArray(result);
    				  listFindResult = getFindResultList(jsonArray);
    				  mFindResults = listFindResult;
    			  }
    			  else
    			  {
    				  JSONObject jsonObject = new JSONObject(result);
    				  listFindResult = getFindResultList(jsonObject);
    				  mFindResults = listFindResult;
    			  }
    		  }
    		  catch (Exception ex)
    		  {
    			  Log.d(TAG, ex.toString());
    		  }
    	  // mFindResults is set before setupViews(List), so handleButtons indexes the same list
    	  // the adapter shows.
    	  if (listFindResult.size() > 0)
    		  setupViews(listFindResult);
    	  else
    		  setupViews();
      }
    }

	/**
	 * Runs on the background thread of either task and sends the JSON body by POST with JSON and
	 * bearer headers. On a 200 reply it returns the body with a newline after each line. On any
	 * other code it saves the error body in errorResponse and returns null. On an exception,
	 * including a null URL, it returns null and leaves errorResponse unchanged.
	 */
	public String sendHTTPData(TaskParameters tParams) {
		HttpURLConnection connection = null;
		try {
			URL url = tParams.selectedUrl;
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Authorization", "Bearer " + TOKEN);
			OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
			// Writes out the string to the underlying output stream
			wr.write(tParams.jsonContent);
			// Flushes data to the server
			wr.flush();
			StringBuilder sb = new StringBuilder();
			Log.d(TAG, connection.getResponseMessage());
			Log.d(TAG, Integer.toString(connection.getResponseCode()));
			if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStreamReader isr = new InputStreamReader(connection.getInputStream());
				BufferedReader reader = new BufferedReader(isr);
				String output = "";
				while ((output = reader.readLine()) != null) {
					sb.append(output + "\n");
				}
				reader.close();
				Log.d(TAG, sb.toString());
				return sb.toString();
			}else {
				Log.d(TAG, connection.getResponseMessage());
				InputStreamReader isr = new InputStreamReader(connection.getErrorStream());
				BufferedReader reader = new BufferedReader(isr);
				String output = "";
				while ((output = reader.readLine()) != null) {
					sb.append(output + "\n");
				}
				reader.close();
				Log.d(TAG, sb.toString());
				// Read later on the main thread by setupViews(); AsyncTask runs onPostExecute only
				// after doInBackground returns.
				errorResponse = sb.toString();
				return null;
			}
		} catch(Exception ex)
		{
			Log.d(TAG, ex.toString());
		}
		finally {
			// Disconnects on every path, whether the method returned a body, returned null or
			// caught an exception.
			if (connection != null)
			{	
				connection.disconnect();	
			}	        
		}
		return null;
	}
	
	/**
	 * Holds one request's body and target. A malformed address is logged and leaves selectedUrl
	 * null, which makes sendHTTPData return null.
	 */
	private class TaskParameters 
	{
		String jsonContent = "";
		URL selectedUrl = null;
		public TaskParameters(String json, String url) {
			jsonContent = json;
			try 
			{ 
				selectedUrl = new URL(url);
			}
			catch (Exception ex)
			{
				Log.d(TAG, ex.toString());
			}
		}
	}
	
	/**
	 * Request body for the find endpoint: the birth date plus the one chosen ID, with the other
	 * two ID keys sent as empty strings.
	 */
	private class FindHunterParameters {
		LinkedHashMap<String, String> parameters = new LinkedHashMap<String, String>();
		String dateOfBirth = "";
		String conservationID = "";
		String huntingLicenseNumber = "";
		String ssn = "";
		public FindHunterParameters(int which, String dob, String selectedId) {
			dateOfBirth = dob;
			switch (which)
	    	{
	    	case 0:
	    		// ssn
	    		ssn = selectedId;
	    		break;
	    	case 1:
	    	   	// huntingLicenseNumber
	    		huntingLicenseNumber = selectedId;
	    		break;
	    	case 2:
	    	   	// conservationID
	    		conservationID = selectedId;
	    		break;
	    	}
			// The insertion order here sets the key order in the JSON.
			parameters.put("dateOfBirth", dateOfBirth);
			parameters.put("conservationID", conservationID);
			parameters.put("huntingLicenseNumber", huntingLicenseNumber);
			parameters.put("ssn", ssn);
		}
	}
}
