/*
 * Presents a deer harvest form, collects its answers into one HarvestReport, and either posts it
 * as JSON or stores it as pending when there is no network or the post fails. setupView wires the
 * date button, the antlered and gender radio groups, the two point fields and the help links, and
 * their listeners write into the shared harvestReport and the flags mAntlered,
 * mAntlerSelectionMade and validDate. gatherSubmissions reads those, shows an alert and returns at
 * the first failed check, then runs DeerHarvestReportTask or caches the report. The task's
 * background sendHTTPData does the POST, and its onPostExecute opens the confirmation screen. The
 * submitted flag blocks a second submit until onResume clears it.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.pbn.lib.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Fields used here but not declared (dbHelper, sponsorService, mHasLocations, mCountiesList,
 * mLandOwner, mHarvestLocation) come from HarvestReportingBaseClass.
 */
public class ReportDeerHarvestActivity extends HarvestReportingBaseClass {
	private static final String TAG = "ReportDeerHarvestActivity";
	private Button deerHarvestDate;
	private String conservationId = "";
	/**
	 * Internal gender codes; setGender turns them into the "BUCK" or "DOE" strings the report
	 * carries.
	 */
	private static final int DEER_GENDER_MALE = 0;
	private static final int DEER_GENDER_FEMALE = 1;
	/**
	 * setupView reads ConservationID, email and emailpreference from this preference file, and the
	 * pending paths write the deerpending flag into it.
	 */
	public static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";
	private SharedPreferences harvestReportPreferences;
	/**
	 * The single report object that every listener fills in and that Gson serializes on submit.
	 */
	private HarvestReportingDBHelper.HarvestReport harvestReport = new HarvestReportingDBHelper.HarvestReport();
	private EditText leftPoints;
	private EditText rightPoints;
	/**
	 * Built once in setupView from the base URL and the stored conservation ID.
	 */
	private String reportUrl = "";
	private String email = "";
	private boolean emailPreference = false;
	/**
	 * handleDatePicker clears this when a future date is picked, and gatherSubmissions refuses to
	 * send while it is false.
	 */
	private boolean validDate = true;
	/**
	 * Set after one accepted submission so further taps do nothing; onResume resets it.
	 */
	private boolean submitted = false;
	
	/**
	 * True while the antlered choice is checked; it decides whether the point fields may be
	 * enabled and whether at least one point is required.
	 */
	private boolean mAntlered = false;
	/**
	 * Set by either antlered choice, so submit can require that the question was answered at all.
	 */
	private boolean mAntlerSelectionMade = false;
	
	private RadioGroup mAntleredRadioGroup;
	private RadioGroup mGenderRadioGroup;
	
	/**
	 * Sent as the bearer token in the Authorization header of each report POST.
	 */
	private static final String TOKEN = "YOUR_API_TOKEN";
	
	/**
	 * These four layouts are shown or hidden by the antlered radio group.
	 */
	private View mLocationView;
	private View mHarvestLocationView;
	private View mAntlerPointsView;
	private View mGenderView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_deer_harvest);
        this.getSupportActionBar().setTitle("Report Deer Harvest");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setupView();
    }
    
	/**
	 * Picks the starting harvest date as MM/dd/yyyy from the deer rows of the seasons table: the
	 * season start if today is before it, the close date if today is after it, otherwise today. A
	 * later deer row overwrites an earlier one, and a row whose dates fail to parse is logged and
	 * skipped. Example: a season of 10/01/2023 to 01/15/2024 with today 02/01/2024 yields
	 * 01/15/2024.
	 */
	private String getTodayOrHarvestCloseDate(){
		String returnDate = "";
		HarvestReportingDBHelper dbHelper = new HarvestReportingDBHelper(this);
		List<HarvestReportingDBHelper.Seasons> seasons = dbHelper.readSeasonsTable();				
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		
		if(seasons.size() > 0){
			for(int i = 0; i < seasons.size(); i++){
				if(seasons.get(i).game.equalsIgnoreCase("deer")){	
					try{
						Date begin = dateFormat.parse(seasons.get(i).startDate);
						Date end = dateFormat.parse(seasons.get(i).closeDate);
						Date today = new Date();
						if(today.before(begin)){
							returnDate = seasons.get(i).startDate; 
						}
						else if(today.after(end)){
							returnDate = seasons.get(i).closeDate;
						}
						else{
							returnDate = dateFormat.format(calendar.getTime());
						}
					}
					catch(Exception e){
						Log.d("ReportDeerHarvestActivity", e.toString());
					}
				}
			}
		}
		// No usable deer season: fall back to today's date
		if(returnDate.isEmpty()){
			returnDate = dateFormat.format(calendar.getTime());
		}
		// Pads month and day to two digits, so a stored 1/5/2024 comes back as 01/05/2024; it
		// relies on the string having three slash-separated parts.
		String[] split = returnDate.split("/");
		if(split[0].length() < 2){
			split[0] = "0" + split[0];
		}
		if(split[1].length() < 2){
			split[1] = "0" + split[1];
		}
		return split[0] + "/" + split[1] + "/" + split[2];
	}
    
    @Override
    public void setupView() {
    	super.setupView();
    	
        this.deerHarvestDate = (Button)findViewById(R.id.deer_harvest_date);
        // The date is both shown and stored in the report, so a report sent without opening the
        // picker still carries a date.
        String date = getTodayOrHarvestCloseDate();
        this.deerHarvestDate.setText(date);
        this.harvestReport.harvestDate = date;
        this.harvestReportPreferences = getSharedPreferences(ReportDeerHarvestActivity.HARVEST_REPORT_PREFERENCES, MODE_PRIVATE);
        // When no ID is stored, the URL path segment becomes "none".
        String conservationId = this.harvestReportPreferences.getString("ConservationID", "none");
        this.reportUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/report";
        this.email = this.harvestReportPreferences.getString("email", "");
        this.emailPreference = this.harvestReportPreferences.getBoolean("emailpreference", false);
        
        setupHarvestDateButton();
        
        // Hides the sponsor bar while either point field has focus and shows it again when focus
        // leaves; the side flag is false only for the left field.
        final View.OnFocusChangeListener listener = new View.OnFocusChangeListener(){
			public void onFocusChange(View v, boolean hasFocus){	
				boolean right = true;
				if(v == leftPoints){
					right = false;
				}
					
				if(hasFocus){
					clearSponsorBar(true, right);
				} else{
					clearSponsorBar(false, right);
				}
			}
		};
		
    	this.rightPoints = (EditText) findViewById(R.id.right_points);
    	rightPoints.setOnFocusChangeListener(listener);
        rightPoints.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // A change starting at index 1 means the second character was typed, so the keyboard
            // closes after two digits; typing "1" then "2" hides it on the "2".
            public void onTextChanged(CharSequence txtWatcherStr, int start, int before, int count) {
            	if(start == 1){
            		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            	    imm.hideSoftInputFromWindow(rightPoints.getWindowToken(), 0);
            	}
            }
        });
        
        this.leftPoints = (EditText) findViewById(R.id.left_points);
        leftPoints.setOnFocusChangeListener(listener);
        leftPoints.addTextChangedListener(new TextWatcher(){
            public void afterTextChanged(Editable s) {}
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence txtWatcherStr, int start, int before, int count) {
            	if(start == 1){
            		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            	    imm.hideSoftInputFromWindow(leftPoints.getWindowToken(), 0);
            	}
            }
        });
        
        mLocationView = findViewById(R.id.locations_layout);
        mHarvestLocationView = findViewById(R.id.harvest_locations_layout);
        mAntlerPointsView = findViewById(R.id.antler_points_layout);
        mGenderView = findViewById(R.id.deer_gender_layout);
        
       mAntleredRadioGroup = (RadioGroup) findViewById(R.id.antlered_buttons);
       // Choosing antlered records a buck, hides the gender choice and shows the point fields. Any
       // other id disables and empties the points, shows the gender choice and clears the gender
       // so the user must pick it again.
       mAntleredRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				RadioButton male = (RadioButton) findViewById(R.id.radioButton_male);
				RadioButton female = (RadioButton) findViewById(R.id.radioButton_female);
				
				if(checkedId == R.id.radioButton_antlered){
					setAntlered(true);
					rightPoints.setEnabled(true);
					leftPoints.setEnabled(true);
					// The gender group is hidden in this branch, so the buck value is set here
					// instead.
					setGender(DEER_GENDER_MALE);
					
					mGenderView.setVisibility(View.GONE);
					mAntlerPointsView.setVisibility(View.VISIBLE);
					
					
				} else {
					setAntlered(false);
					rightPoints.setEnabled(false);
					leftPoints.setEnabled(false);
					rightPoints.setText("");
					leftPoints.setText("");
					rightPoints.setHint("0");
					leftPoints.setHint("0");
					
					mGenderView.setVisibility(View.VISIBLE);
					mAntlerPointsView.setVisibility(View.GONE);
					
					harvestReport.gender = "";
					// clearCheck fires the gender listener with no checked id, which again leaves
					// the gender empty.
					mGenderRadioGroup.clearCheck();
					
					
				}
				
				mAntlerSelectionMade  = true;
				
			}
		});
       
       mGenderRadioGroup = (RadioGroup) findViewById(R.id.gender_buttons);
       this.mGenderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Male enables the points only when antlered; female disables and empties them; no
				// selection empties the gender.
				if( checkedId == R.id.radioButton_male){
					setGender(DEER_GENDER_MALE);
					
					if(mAntlered){
						rightPoints.setEnabled(true);
						leftPoints.setEnabled(true);
					} 
				} else if( checkedId == R.id.radioButton_female){
					setGender(DEER_GENDER_FEMALE);

					rightPoints.setEnabled(false);
					leftPoints.setEnabled(false);
					rightPoints.setText("");
					leftPoints.setText("");
					rightPoints.setHint("0");
					leftPoints.setHint("0");
				} else{
					harvestReport.gender = "";
				}
			}
        });
       

       // All five help links open the same help page through startHelp.
       TextView mHelpHarvestDate = (TextView) findViewById(R.id.help_harvest_date);
        mHelpHarvestDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startHelp();
			}
		});
        
        TextView mHelpHarvestGender = (TextView) findViewById(R.id.help_gender);
        mHelpHarvestGender.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startHelp();
				
			}
		});
        
        TextView mHelpHarvestLocation = (TextView) findViewById(R.id.help_harvest_location);
        mHelpHarvestLocation.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startHelp();
				
			}
		});
        
        TextView mHelpPoints = (TextView) findViewById(R.id.help_points);
        mHelpPoints.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startHelp();
				
			}
		});
        
        TextView mHelpAntlered = (TextView) findViewById(R.id.help_antlered);
        mHelpAntlered.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startHelp();
				
			}
		});

		Button mSubmit = (Button) findViewById(R.id.submit_button);
		mSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	gatherSubmissions();
            }
        });
		
		LinearLayout top = (LinearLayout) findViewById(R.id.top);
		top.setOnTouchListener(new View.OnTouchListener(){
			
			// Returning false lets the touch continue to the touched views after the keyboard is
			// hidden.
			public boolean onTouch(View v, MotionEvent event){
				hideKeyboard(v);
				return false;
			}
			
		});
		
		mHarvestLocationView = findViewById(R.id.harvest_locations_layout);
		mLocationView = findViewById(R.id.locations_layout);
		mAntlerPointsView = findViewById(R.id.antler_points_layout);
		mGenderView = findViewById(R.id.deer_gender_layout);
		
		// Ads are set up last, after every view the listeners use has been found.
		this.setupAds();
    }
    
    private void checkPoints() {
    	String rightPoints = this.rightPoints.getText().toString();
    	String leftPoints = this.leftPoints.getText().toString();
    	
    	if(!Utils.isNullOrEmpty(rightPoints) && Integer.parseInt(rightPoints) > 0){
    		
    	}
    }
    
	private void hideKeyboard(View view){
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
    
    private void setupAds() {
    	// The item id comes from the launching intent's "Id" extra, 0 when absent, and is handed
    	// to the sponsor-bar check with the bar itself.
    	final int itemId =  this.getIntent().getIntExtra("Id",0);
        LinearLayout ll_adview = (LinearLayout)findViewById(R.id.ll_adview);
        final ImageButton sponsorBar = (ImageButton) findViewById(R.id.sponsor_bar);
        final String adUnitId = LibraryApplication.getAppDomainSetting("headeradunitid");
        checkSponsorBarAndShow(sponsorBar, this, itemId);
    	getAd(ll_adview,adUnitId);
	}
    
    private void startHelp(){
    	Intent in = new Intent (this, HelpActivity.class);
        // The help page is a bundled asset loaded by HelpActivity from the "url" extra.
        in.putExtra("url", "file:///android_asset/Deer.html");
        startActivity(in);
    }
    
    /**
     * Checks run in order: points, date, county, landowner, location, antlered choice, gender,
     * then antler points. Each failure alerts and returns with submitted still false, so the user
     * can correct the form and tap again.
     */
    private void gatherSubmissions(){
    	if(!this.submitted){
    		String pointsString = this.rightPoints.getText().toString();
            // An empty point field counts as 0; more than 16 on either side is rejected.
            if (Utils.isNullOrEmpty(pointsString)){
            	pointsString = "0";
            }
            int rpoints = Integer.parseInt(pointsString);
            if(rpoints > 16){
            	AlertService.presentAlert(this,null, "Points cannot exceed 16");
            	return;
            }else{
            	this.harvestReport.numberOfPointsRight = rpoints;
            }
            
            pointsString = this.leftPoints.getText().toString();
            if (Utils.isNullOrEmpty(pointsString)){
            	pointsString = "0";
            }
            int lpoints = Integer.parseInt(pointsString);
            if(lpoints > 16){
            	AlertService.presentAlert(this,null, "Points cannot exceed 16");
            	return;
            }else{
            	harvestReport.numberOfPointsLeft = lpoints;
            }
            
            // A doe always goes out with zero points on both sides, whatever the fields held.
            if(this.harvestReport.gender.equals("DOE")){
            	this.harvestReport.numberOfPointsRight = 0;
    			this.harvestReport.numberOfPointsLeft = 0;
    			this.rightPoints.setHint("0");
    			this.leftPoints.setHint("0");
            }
	            
            if(!validDate){
            	AlertService.presentAlert(this,null, "Please enter a valid date.");
            	return;
            }
            
            // setCounty stores null for the prompt row, and the prompt text itself is also
            // rejected.
            if(Utils.isNullOrEmpty(this.harvestReport.county) || this.harvestReport.county.equalsIgnoreCase("county of harvest")){
            	AlertService.presentAlert(this,null, "Please pick a valid county.");
            	return;
            }
            
            if(this.harvestReport.landowner == 0){
            	AlertService.presentAlert(this,null, "Please pick a valid harvest location landowner.");
            	return;
            } else if(mHasLocations && this.harvestReport.harvestLocationID == 0 ){
            	AlertService.presentAlert(this,null, "Please pick a valid harvest location.");
            	return;
            }
            
            if(!mAntlerSelectionMade) {
            	AlertService.presentAlert(this,null, "You must select if the deer was antlered.");
            	return;
            }
            
            if(Utils.isNullOrEmpty(this.harvestReport.gender)){
            	AlertService.presentAlert(this,null, "Please pick a valid gender.");
            	return;
            }
            // Example: antlered with 0 left and 0 right is rejected, while 0 and 1 passes.
            if(this.mAntlered && (this.harvestReport.numberOfPointsLeft + this.harvestReport.numberOfPointsRight < 1)){
            	AlertService.presentAlert(this,null, "Antlered deer need at least one point on either side.");
            	return;
            }
            
            Calendar calendar = Calendar.getInstance();
	    	// Local time with milliseconds and no zone, for example 2024-01-15T08:30:00.000.
	    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	    	String dateTime = dateFormat.format(calendar.getTime());
	    	this.harvestReport.submissionDateTime = dateTime;
	    	this.harvestReport.email = this.harvestReportPreferences.getString("email", "");
	    	
	    	Gson gson = new Gson();
			String jsonParameters = gson.toJson(harvestReport);

			// With the email preference on and a stored address, the payload is replaced by the
			// toEmailDeer form; otherwise the plain report JSON is sent.
			if(this.emailPreference){
				String email = this.harvestReportPreferences.getString("email", "");
				if(Utils.isNullOrEmpty(email)){
					//	email not filled out don't send it
				}else{
					jsonParameters = gson.toJson(HarvestReportingDBHelper.toEmailDeer(email, this.harvestReport));
				}
            }
			// Online, the report is posted on a background task; offline, it is cached and the
			// activity finishes at once.
			ConnectivityManager cm =
				        (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
	                
	        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	        boolean isConnected = activeNetwork != null &&
	                              activeNetwork.isConnected();
	        if (isConnected) {
	        	TaskParams tParams = new TaskParams(jsonParameters, this.reportUrl);
	        	new DeerHarvestReportTask().execute(tParams);
	        }else{
	        	cacheDeerHarvest();
	        }
	        // Set after either path so a quick second tap cannot send or cache the same report
	        // twice.
	        this.submitted = true;
            
    	}
    }
    
    /**
     * Saves the report to the database and sets deerpending with a synchronous commit, then opens
     * the confirmation screen in its not-sent form and finishes.
     */
    private void cacheDeerHarvest() {
    	this.dbHelper.writeDeerColumn(this.harvestReport);
		SharedPreferences.Editor editor = this.harvestReportPreferences.edit();
		editor.putBoolean("deerpending", true);
		Log.d("HRcache", "deer pending");
		editor.commit();
		confirm("",this.harvestReport.harvestDate, false);
		this.finish();
	}
    
    @Override
	protected void setCounty(int pos){
    	super.setCounty(pos);
    	
    	if( pos == 0){
    		this.harvestReport.county = null;
    	}else{
    		this.harvestReport.county = this.mCountiesList.get(pos);
    	}
    }
    
    @Override
    protected void setLandOwner(int pos){
    	super.setLandOwner(pos);
    	if( pos == 0){
    		this.harvestReport.landowner = 0;
    	}else{
    		this.harvestReport.landowner = this.mLandOwner.getId();
    	}
    }
    
    @Override
    protected void setHarvestLocation(int pos){
    	super.setHarvestLocation(pos);
    	if( pos == 0){
    		harvestReport.harvestLocationID = 0;
    	}else{
    	    harvestReport.harvestLocationID =  this.mHarvestLocation.getHarvestLocationID();
    	}
    }
    
    /**
     * Any value other than the male code yields "DOE".
     */
    private void setGender(int gender){
    	if(gender == ReportDeerHarvestActivity.DEER_GENDER_MALE){
			this.harvestReport.gender = "BUCK";
		}
		else{
			this.harvestReport.gender = "DOE";
		}
    }
    
    private void setAntlered(boolean antlered){
    	this.mAntlered = antlered;
    }

	/**
	 * Builds one date dialog opening at today in spinner mode, bounds it to the deer season
	 * through checkSeasons, and reuses it on every tap of the date button.
	 */
	private void setupHarvestDateButton() {
		 // set current date into Date Dialog
		 Calendar currentDate = Calendar.getInstance();
	    final int mYear = currentDate.get(Calendar.YEAR);
	    final int mMonth = currentDate.get(Calendar.MONTH);
	    final int mDay = currentDate.get(Calendar.DAY_OF_MONTH);
	    
	    final DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.DatePickerDialog, new DatePickerDialog.OnDateSetListener() {

	        @Override
	        public void onDateSet(DatePicker datepicker, int selectedYear, int selectedMonth, int selectedDay) {
	           handleDatePicker(selectedYear, selectedMonth, selectedDay);
	        }

	       
	    }, mYear, mMonth, mDay);
	    mDatePicker.setTitle("Select date");
	    
	    mDatePicker.getDatePicker().setSpinnersShown(true);
		mDatePicker.getDatePicker().setCalendarViewShown(false);
    	checkSeasons(mDatePicker);
	    
	    this.deerHarvestDate.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
	            mDatePicker.show();
	        }
	    }); 
	}
	
	/**
	 * For each deer season, the earliest selectable date is the season start and the latest is
	 * today while the season is still open, otherwise the close date. A later deer row overrides
	 * an earlier one. Example: a close of 01/15/2024 with today 12/01/2023 caps the picker at
	 * today.
	 */
	private void checkSeasons(DatePickerDialog datePickerDialog){
		
		HarvestReportingDBHelper dbHelper = new HarvestReportingDBHelper(this);
		List<HarvestReportingDBHelper.Seasons> seasons = dbHelper.readSeasonsTable();				
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		
		if(seasons.size() > 0){
			for(int i = 0; i < seasons.size(); i++){
				if(seasons.get(i).game.equalsIgnoreCase("deer")){	
					try{
						Date begin = dateFormat.parse(seasons.get(i).startDate);
						Date end = dateFormat.parse(seasons.get(i).closeDate);
						
						long beginMills = begin.getTime();
						long endMills = end.getTime();

						datePickerDialog.getDatePicker().setMinDate(beginMills);
						Date today = calendar.getTime();
						if(today.before(end)){
							datePickerDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
						}
						else{
							datePickerDialog.getDatePicker().setMaxDate(endMills);
						}
					}
					catch(Exception e){
						Log.d("ReportDeerHarvestActivity", e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * The picker's month is zero-based, so one is added; selectedMonth below 9 means a shown month
	 * below 10. Example: year 2023, month 8, day 5 becomes 09/05/2023.
	 */
	private void handleDatePicker(int selectedYear, int selectedMonth, int selectedDay) {
		String day = Integer.toString(selectedDay);
		String month = Integer.toString(selectedMonth + 1);
		String year = Integer.toString(selectedYear);
		
		if(selectedDay < 10){
			day = "0" + day;
		}
		if(selectedMonth < 9){
			month = "0" + month;
		}
		
		String dateString = month + "/" + day + "/" + year;
		
		//Check to see if the selected date is valid.
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
		try{
			Date submittedDate = dateFormat.parse(dateString);
			Date today = new Date();
			
			// The parsed date is midnight of the chosen day, so today itself is never after the
			// current time. A future date is shown in red and blocks submit, and the report's date
			// keeps its old value.
			if(submittedDate.after(today)){
				AlertService.presentAlert(this, null, "Please enter a valid date.");
				deerHarvestDate.setText(dateString);
				deerHarvestDate.setTextColor(Color.RED);
				validDate = false;
				return;
			}
		}
		catch(Exception e){
			Log.d("ReportDeerHarvestActivity", e.toString());
		}
		
		validDate = true;
		deerHarvestDate.setText(dateString);
		deerHarvestDate.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
		this.harvestReport.harvestDate = dateString;
		validDate = true;
	}
	
	/**
	 * Runs on the task's background thread. Returns the body only for 200, one newline per line.
	 * Any other status, or an exception, stores the report as pending and returns null.
	 */
	public String sendHTTPData(TaskParams tParams) {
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

	        // The body is flushed here; reading the response message afterwards completes the
	        // request and waits for the reply.
	        OutputStreamWriter writer= new OutputStreamWriter(urlConnection.getOutputStream()); 
	        writer.write(tParams.jsonParameters);
	        writer.flush();
	        StringBuilder builder = new StringBuilder();
	        Log.d("ReportDeerHarvestActivity", urlConnection.getResponseMessage());
	        if(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK){
				InputStreamReader in = new InputStreamReader(urlConnection.getInputStream());
		        BufferedReader r = new BufferedReader(in);
		        String aux = "";
		        while ((aux = r.readLine()) != null) {
		            builder.append(aux + "\n");
		        }
		        r.close();
		        Log.d("ReportDeerHarvestActivity", builder.toString());
				return builder.toString();
			}
			else{
				// The error body is read only for logging before the report is stored as pending.
				InputStreamReader in = new InputStreamReader(urlConnection.getErrorStream());
		        BufferedReader r = new BufferedReader(in);
		        String aux = "";
		        while ((aux = r.readLine()) != null) {
		            builder.append(aux + "\n");
		        }
		        r.close();
		        Log.d("ReportDeerHarvestActivity", builder.toString());

		        Log.d("ReportDeerHarvestActivity", urlConnection.getResponseMessage());
		        storePending();
				return null;
			}
        } catch (Exception e) {
        	Log.d("ReportDeerHarvestActivity", e.toString());
        	storePending();
			
        } finally {
            if(urlConnection != null)
                urlConnection.disconnect();
        }
		return null;
	}
	
	/**
	 * Same storage as cacheDeerHarvest but without opening a screen, because it runs on the
	 * background thread; onPostExecute opens the confirmation when it receives null.
	 */
	private void storePending(){
		this.dbHelper.writeDeerColumn(this.harvestReport);
		SharedPreferences.Editor editor = this.harvestReportPreferences.edit();
		editor.putBoolean("deerpending", true);
		editor.commit();
	}
	
	/**
	 * The confirmation code and harvest date are added only on success; game, gender and the
	 * success flag are always passed, and this activity finishes.
	 */
	private void confirm(String code, String date, boolean success){
		Intent in = new Intent (this, DataConfirmationActivity.class);
        if(success){
            in.putExtra("confirmationCode", code);
            in.putExtra("harvestDate", date);
        }
        in.putExtra("success", success);
        in.putExtra("game", "Deer");
        in.putExtra("genderAge", this.harvestReport.gender);
        this.startActivity(in);
        this.finish();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		this.submitted = false;
	}
	
	/**
	 * Takes one TaskParams, posts it off the main thread, and handles the reply on the main
	 * thread.
	 */
	private class DeerHarvestReportTask extends AsyncTask<TaskParams, Void, String> {
		@Override
	    protected String doInBackground(TaskParams... params) {
	        return sendHTTPData(params[0]);
		}

		/**
		 * A null result means the report was stored as pending, so the pending confirmation opens.
		 */
		@Override
	     protected void onPostExecute(String result) {
			if (result == null) {
				confirm("", harvestReport.harvestDate, false);
				return;
			}
			// The reply must be JSON with confirmationCode and harvestDate; a reply lacking them
			// is logged and no screen is opened.
			try {
				JSONObject json = new JSONObject(result);
				String code = json.getString("confirmationCode");
				String date = json.getString("harvestDate");
				confirm(code,date, true);
				
			} catch (Exception e) {
				Log.d("ReportDeerHarvestActivity", e.toString());
				
			}
			
		}
	}
	
	/**
	 * Holds the payload with empty harvest locations stripped by the base class. A malformed URL
	 * is logged and leaves url null, so sendHTTPData fails in its catch and stores the report as
	 * pending.
	 */
	private class TaskParams{
		String jsonParameters = "";
		URL url = null;
		public TaskParams(String json, String urlStr){
			jsonParameters = HarvestReportingBaseClass.stripEmptyHarvestLocation(json);
			try {
				url = new URL(urlStr);
			} catch (Exception e) {
				Log.d("ReportDeerHarvestActivity", e.toString());
			}
		}
	}
	
	/**
	 * true hides the sponsor bar and pauses the sponsor service; false shows it and resumes the
	 * service.
	 */
	private void clearSponsorBar(boolean clear, boolean side){
    	ImageButton ad = (ImageButton)this.findViewById(R.id.sponsor_bar);
        if (clear)
        {
            ad.setVisibility(View.GONE);
            sponsorService.pauseSponsorBar();
        }
        else
        {
            ad.setVisibility(View.VISIBLE);	   
            sponsorService.resumeSponsorBar();
        }
    }
}
