/*
 * Collects a turkey harvest report on a form and either posts it as JSON over HTTP or stores it
 * locally as pending. The date picker, age radio group, beard and spur spinners, and the inherited
 * county, landowner and location pickers each write into one shared harvestReport object.
 * Submitting checks that object, serializes it with Gson, drops zero beard and spur codes, then
 * runs a background task when a network is active or caches the report when not. A confirmation
 * screen follows either way, with the server's code and date on success. Beard and spur length
 * classes are read lazily from the local database and map display text to integer codes.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.util.Utils;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LengthClass;
import com.zenvevia.amp.pbn.lib.R;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on HarvestReportingBaseClass, which supplies setupView, the county, landowner and
 * location selection hooks, the ad helpers, and the fields mCountiesList, mLandOwner,
 * mHarvestLocation and mHasLocations used below.
 */
public class ReportTurkeyHarvestActivity extends HarvestReportingBaseClass {

    private HarvestReportingDBHelper dbHelper;
    private static final String TAG = "ReportDeerHarvestActivity";
    private static final String TOKEN = "YOUR_API_TOKEN";
    private SharedPreferences harvestReportPreferences;
    private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";
    /**
     * The single mutable report that every listener writes into and that is serialized, cached or
     * shown on the confirmation screen; its values persist for the life of the activity.
     */
    private HarvestReportingDBHelper.TurkeyHarvestReport harvestReport = new HarvestReportingDBHelper.TurkeyHarvestReport();

    /**
     * Filled in by setupView from the base URL and the stored conservation ID; TaskParams turns it
     * into a URL when a report is posted.
     */
    private String reportUrl = "";
    /**
     * Read once in setupView; when true and an email is stored, the posted JSON is the email form
     * of the report.
     */
    private boolean emailPreference = false;
    /**
     * Set false by handleDatePicker when a future date is picked, and checked first in
     * gatherSubmissions so no report is sent until a valid date is chosen.
     */
    private boolean validDate = true;
    /**
     * Guards against sending the same report twice from repeated taps; only a submission that
     * passes every check sets it, and onResume clears it.
     */
    private boolean submitted = false;

    private Map<String, Integer> mBeardClassIds = new HashMap<String, Integer>();
    private Map<String, Integer> mSpurClassIds = new HashMap<String, Integer>();
    /**
     * Lazy caches for getBeardLengths and getSpurLengths; an empty list means "not loaded", so an
     * empty database result is read again on each call.
     */
    private List<LengthClass> mBeardLengths = new ArrayList<LengthClass>();
    private List<LengthClass> mSpurLengths = new ArrayList<LengthClass>();

    private Button turkeyHarvestDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_turkey_harvest);
        // dbHelper must exist before setupView, because building the spinners calls
        // getBeardLengths and getSpurLengths, which read through it.
        dbHelper = new HarvestReportingDBHelper(this);
        setupView();
    }
    
    /**
     * Clamps today into the turkey season: before the start gives the start date, after the close
     * gives the close date, otherwise today. If several rows are for turkey, the last one that
     * parses wins. A row that fails to parse is logged and skipped; with none, it is today.
     */
    private String getTodayOrHarvestCloseDate() {
    	String returnDate = "";
        List<HarvestReportingDBHelper.Seasons> seasons = new HarvestReportingDBHelper(this).readSeasonsTable();
        Calendar calendar = Calendar.getInstance();
        // Season rows are parsed with this pattern, so startDate and closeDate must be stored as
        // month/day/year with slashes.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");        
        if (seasons.size() > 0) {
            for (int i = 0; i < seasons.size(); i++) {                 
                if (seasons.get(i).game.equalsIgnoreCase("turkey")) {
                    try {
                        Date start = dateFormat.parse(seasons.get(i).startDate);
                        Date end = dateFormat.parse(seasons.get(i).closeDate);
                        Date today = new Date();
                        if (today.before(start)) {
                            //Use the start date
                            returnDate = seasons.get(i).startDate;
                        } else if (today.after(end)) {
                            //Use the end date
                            returnDate = seasons.get(i).closeDate;
                        } else {
                            //Use/return today's date
                            returnDate = dateFormat.format(calendar.getTime());
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, ex.toString());
                    }
                }                    
            }
        }

        // With no turkey row that parses, today's date is used.
        if (returnDate.isEmpty()) {
            returnDate = dateFormat.format(calendar.getTime());
        }
        //Format the date mm/dd/yyyy
        String[] split = returnDate.split("/");
    	if (split[0].length() < 2) {
    		split[0] = "0" + split[0];
    	}
    	if (split[1].length() < 2) {
    		split[1] = "0" + split[1];
    	}
    	returnDate = split[0] + "/" + split[1] + "/"  + split[2];
        return returnDate;
    }

    @Override
    protected void setupView() {
        super.setupView();

        turkeyHarvestDate = (Button) findViewById(R.id.turkey_harvest_date);
        // The default date goes both on the button and into the report, so a report sent without
        // opening the picker still carries a harvest date.
        String date = getTodayOrHarvestCloseDate();
        turkeyHarvestDate.setText(date);
        harvestReport.harvestDate = date;

        getSupportActionBar().setTitle("Turkey Harvest");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        harvestReportPreferences = getSharedPreferences(
                HARVEST_REPORT_PREFERENCES, MODE_PRIVATE);
        String conservationId = harvestReportPreferences.getString(
                "ConservationID", "none");
        harvestReportPreferences.getString("email", "");
        emailPreference = harvestReportPreferences.getBoolean(
                "emailpreference", false);

        // The path is the base URL, "/", the conservation ID, then "/report"; with no stored ID
        // the literal "none" fills the middle segment.
        reportUrl = HarvestReportingUtils.getHarvestReportingBaseUrl()
                + "/" + conservationId + "/report";

        // Must run after turkeyHarvestDate is found above, because it attaches the picker's click
        // listener to that button.
        setupHarvestDateButton();

        // Any checked button other than the jake button maps to ADULT; until one is checked, age
        // keeps its initial value, and gatherSubmissions rejects an empty age.
        RadioGroup age = (RadioGroup)findViewById(R.id.age_buttons);
        age.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
           
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioButton_jake)
                    setAge(0);
                else
                    setAge(1);
            }
        });

        // The adapter shows getBeardLengthStrings, and the listener maps the selected display text
        // back to a code, so the text shown and the text looked up come from the same database
        // rows.
        final Spinner beardSpinner = (Spinner)findViewById(R.id.beard_spinner);
        ArrayAdapter<String> beardSpinnerAdapter = new ArrayAdapter<String>(this, R.layout.harvest_report_spinner, getBeardLengthStrings());
        beardSpinnerAdapter.setDropDownViewResource(R.layout.harvest_drop_down);
        beardSpinner.setAdapter(beardSpinnerAdapter);
        beardSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            	
            }
            
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setBeardLength(beardSpinner.getSelectedItem().toString());
            }
        });

        // Both spur spinners get their own adapter over the same spur list, and each stores its
        // code in a separate field of the report.
        final Spinner spurSpinnerLeft = (Spinner)findViewById(R.id.spur_spinner_left);
        ArrayAdapter<String> spurLeftSpinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.harvest_report_spinner, getSpurLengthStrings());
        spurLeftSpinnerAdapter.setDropDownViewResource(R.layout.harvest_drop_down);
        spurSpinnerLeft.setAdapter(spurLeftSpinnerAdapter);
        spurSpinnerLeft.setPrompt("Select");
        spurSpinnerLeft.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            	
            }
            
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setSpurLengthLeft(spurSpinnerLeft.getSelectedItem().toString());
            }
        });

        final Spinner spurSpinnerRight = (Spinner)findViewById(R.id.spur_spinner_right);
        ArrayAdapter<String> spurRightSpinnerAdapter = new ArrayAdapter<String>(this,
                R.layout.harvest_report_spinner, getSpurLengthStrings());
        spurRightSpinnerAdapter.setDropDownViewResource(R.layout.harvest_drop_down);
        spurSpinnerRight.setAdapter(spurRightSpinnerAdapter);
        spurSpinnerRight.setPrompt("Select");
        spurSpinnerRight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            	
            }
            
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                setSpurLengthRight(spurSpinnerRight.getSelectedItem().toString());
            }
        });

        // All five help links open the same turkey help page through startHelp.
        TextView helpHarvestDate = (TextView)findViewById(R.id.help_harvest_date);
        helpHarvestDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startHelp();
            }
        });

        TextView helpSpurLength = (TextView)findViewById(R.id.help_spur);
        helpSpurLength.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startHelp();
            }
        });

        TextView helpBeardLength = (TextView)findViewById(R.id.help_beard);
        helpBeardLength.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startHelp();
            }
        });

        TextView helpHarvestAge = (TextView)findViewById(R.id.help_age);
        helpHarvestAge.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startHelp();
            }
        });

        TextView helpHarvestLocation = (TextView)findViewById(R.id.help_harvest_location);
        helpHarvestLocation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startHelp();
            }
        });
        
        // Every tap goes through gatherSubmissions, whose submitted flag decides whether anything
        // is sent.
        Button submit = (Button)findViewById(R.id.submit_button);
        submit.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                gatherSubmissions();

            }
        });
        setupAds();
    }
    
    private void setupAds() {
        // The "Id" extra from the launching intent selects the sponsor bar; without it 0 is
        // passed.
        int itemId = getIntent().getIntExtra("Id", 0);
        LinearLayout ll_adview = (LinearLayout) findViewById(R.id.ll_adview);
        ImageButton sponsorBar = (ImageButton) findViewById(R.id.sponsor_bar);
        String adUnitId = LibraryApplication.getAppDomainSetting("headeradunitid");

        checkSponsorBarAndShow(sponsorBar, this, itemId);
        getAd(ll_adview, adUnitId);
    }
    
    private void startHelp() {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("url", "file:///android_asset/Turkey.html");
		startActivity(intent);
	}

    @Override
    public void onResume() {
        // Cleared on each resume so the user can submit again after coming back to this screen.
        submitted = false;
        super.onResume();
    }

    private void gatherSubmissions() {

        if (!submitted) {
            Calendar calendar = Calendar.getInstance();
            // Local-time timestamp with milliseconds and no zone offset, recorded at each submit
            // attempt, including attempts later rejected by validation.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
            String dateTime = dateFormat.format(calendar.getTime());
            harvestReport.submissionDateTime = dateTime;
            harvestReport.email =  harvestReportPreferences.getString("email", "");

            // The date check comes before the field checks, so a future date blocks submission
            // whatever else is filled in.
            if (!validDate) {
                AlertService.presentAlert(this, null, "Please enter a valid date.");
            } else {
                Gson gson = new Gson();
                String jsonParameters = gson.toJson(harvestReport);
                // Stripping runs on the plain report JSON; when the email branch below applies,
                // its JSON replaces this string, so the stripping does not apply to it.
                jsonParameters = stripEmptyBeardAndSpurLengths(jsonParameters);

                if (emailPreference) {
                    String email = harvestReportPreferences.getString(
                            "email", "");

                    if (!Utils.isNullOrEmpty(email)) {
                        jsonParameters = gson.toJson(HarvestReportingDBHelper.toEmailTurkey(email, harvestReport));
                    }
                }

                // Checks run in order and only the first failure is shown; each failure leaves
                // submitted false so the user can correct the form and tap again.
                if(Utils.isNullOrEmpty(harvestReport.county)
                        || harvestReport.county.equalsIgnoreCase("county of harvest")) {
                    AlertService.presentAlert(this, null, "Please select a valid county.");
                } else if(harvestReport.landowner == 0) {
                    AlertService.presentAlert(this, null, "Please select a valid harvest location landowner.");
                } else if(mHasLocations && harvestReport.harvestLocationID == 0) {
                    AlertService.presentAlert(this, null, "Please select a valid harvest location.");
                } else if(Utils.isNullOrEmpty(harvestReport.age)) {
                    AlertService.presentAlert(this, null, "Please select a valid age.");
                } else {

                    // Only an active, connected network sends the report now; with no active
                    // network the report is cached at once and the activity closes.
                    boolean isConnected = false;
                    ConnectivityManager cm =
                            (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null
                            && activeNetwork.isConnected()) {
                        isConnected = true;
                    }

                    if (isConnected) {
                        TaskParams tParams = new TaskParams(jsonParameters, reportUrl);
                        new TurkeyHarvestReportTask().execute(tParams);
                    } else {
                        cacheTurkeyHarvest();
                    }
                    // Set after either path starts, so further taps do nothing until onResume
                    // clears the flag.
                    submitted = true;
                }
            }
        }
    }

    private void launchEmail(String useEmail, String confirmationCode) {
        String subject = "Alabama Turkey Harvest Report";
        String message = "\n Confirmation Code: " + confirmationCode + "\n Game: "
                + harvestReport.game + "\n Harvest Date: " + harvestReport.harvestDate
                + "\n Submission Date/Time: " + harvestReport.submissionDateTime
                + "\n County: " + harvestReport.county + "\n LandOwner: " + harvestReport.landowner
                + "\n HarvestLocation: " + harvestReport.harvestLocationID
                + "\n Age: " + harvestReport.age;

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setType("vnd.android.cursor.item/email");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{useEmail});
        Intent mailer = Intent.createChooser(intent, null);
        this.startActivity(mailer);
    }

    @Override
    protected void setCounty(int position) {
        super.setCounty(position);

        // A position past the end of the county list leaves the previous county in the report.
        if (position < mCountiesList.size()) {
            harvestReport.county = mCountiesList.get(position);
        }
    }

    @Override
    protected void setLandOwner(int position) {
        super.setLandOwner(position);

        // Position 0 stores 0, the value gatherSubmissions rejects as no landowner chosen; any
        // other position takes the ID from mLandOwner.
        if (position == 0) {
            harvestReport.landowner = 0;
        } else {
            harvestReport.landowner = mLandOwner.getId();
        }
    }

    @Override
    protected void setHarvestLocation(int position) {
        super.setHarvestLocation(position);

        // As with the landowner, position 0 stores 0, which gatherSubmissions rejects when
        // locations are present.
        if (position == 0) {
            harvestReport.harvestLocationID = 0;
        } else {
            harvestReport.harvestLocationID = mHarvestLocation.getHarvestLocationID();
        }
    }

    private void setBeardLength(String beardClassKey) {
        // Display text with no matching row yields code 0, which stripEmptyBeardAndSpurLengths
        // then removes from the posted JSON.
        harvestReport.beard = getCodeForBeardDisplay(beardClassKey);
    }

    private void setSpurLengthLeft(String spurLengthKey) {
        harvestReport.leftSpur = getCodeForSpurDisplay(spurLengthKey);
    }

    private void setSpurLengthRight(String spurLengthKey) {
        harvestReport.rightSpur = getCodeForSpurDisplay(spurLengthKey);
    }

    private void setAge(int select) {

        // 0 means the jake button is checked; every other value stores ADULT.
        if (select == 0) {
            harvestReport.age = "JAKE";
        } else {
            harvestReport.age = "ADULT";
        }
    }

    private void setupHarvestDateButton() {
        // The dialog opens on today's date; checkSeasons then narrows the range it lets the user
        // pick.
        Calendar currentDate = Calendar.getInstance();
        int mYear = currentDate.get(Calendar.YEAR);
        int mMonth = currentDate.get(Calendar.MONTH);
        int mDay = currentDate.get(Calendar.DATE);

        // Built once and reused on every tap, so its bounds reflect the season table and the date
        // as read when this runs.
        final DatePickerDialog mDatePicker = new DatePickerDialog(this, R.style.DatePickerDialog,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datepicker, int selectedYear,
                            int selectedMonth, int selectedDay) {
                        handleDatePicker(selectedYear, selectedMonth, selectedDay);
                    }
                }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select date");

        checkSeasons(mDatePicker);

        turkeyHarvestDate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mDatePicker.show();
            }
        });
    }

    /**
     * Bounds the picker to the turkey season: the minimum is the season start, and the maximum is
     * today while the season is open, or the close date once it has passed. For example, with
     * today inside the season the range is from the start to today; after the close it is from the
     * start to the close. Later turkey rows overwrite bounds set by earlier ones, and a row that
     * fails to parse is logged and leaves earlier bounds in place.
     */
    private void checkSeasons(DatePickerDialog dateDialog) {
        HarvestReportingDBHelper dBHelper = new HarvestReportingDBHelper(this);
        List<HarvestReportingDBHelper.Seasons> seasons = dBHelper.readSeasonsTable();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        
        // Check to see that seasons was set.
        if (seasons.size() > 0) {
            for (int i = 0; i < seasons.size(); i++) {               
                if (seasons.get(i).game.equalsIgnoreCase("turkey")) {
                    try {
                        Date start = dateFormat.parse(seasons.get(i).startDate);
                        Date end = dateFormat.parse(seasons.get(i).closeDate);
                        long startTime = start.getTime();
                        long endTime = end.getTime();

                        dateDialog.getDatePicker().setMinDate(startTime);
                        //Check to see if the current date is before "dateClose".
                        if (calendar.getTime().before(end)) {
                            //Set the maximum date to "today".
                            dateDialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                        } else {
                            //Set the maximum date to "dateClose".
                            dateDialog.getDatePicker().setMaxDate(endTime);
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, ex.toString());
                    }
                }               
            }
        }
    }

    private void handleDatePicker(int selectedYear, int selectedMonth, int selectedDay) {
        String dayString = Integer.toString(selectedDay);
        // DatePicker months start at 0, hence the +1; the pad test uses the 0-based value, so
        // selectedMonth 8 (September, shown as 9) is padded and 9 (October, shown as 10) is not.
        // For example, month 2 and day 7 give "03/07/".
        String monthString = Integer.toString(selectedMonth + 1);
        String yearString = Integer.toString(selectedYear);

        if (selectedDay < 10) {
            dayString = "0" + dayString;
        }
        if (selectedMonth < 9) {
            monthString = "0" + monthString;
        }
        String dateString = monthString + "/" + dayString + "/" + yearString;

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            // The parsed date is midnight of the chosen day, so picking today is never after the
            // current time and is accepted.
            Date submittedDate = dateFormat.parse(dateString);
            Date today = new Date();
            // A future date is shown in red and flags the form invalid, but the report keeps its
            // previous harvest date.
            if (submittedDate.after(today)) {
                AlertService.presentAlert(this, null, "Please enter a valid date.");
                turkeyHarvestDate.setText(dateString);
                turkeyHarvestDate.setTextColor(Color.RED);
                validDate = false;
                return;
            }
        } catch (Exception e) {
            // A parse failure is logged and the date is accepted as valid below.
            Log.d(TAG, e.toString());
        }

        validDate = true;
        turkeyHarvestDate.setText(dateString);
        turkeyHarvestDate.setTextColor(getResources().getColor(R.color.harvest_report_light_text));
        harvestReport.harvestDate = dateString;
    }

    /**
     * Runs on the AsyncTask's background thread. It returns the response body only on HTTP 200;
     * every other outcome caches the report and returns null.
     */
    public String sendHTTPData(TaskParams tParams) {
        HttpURLConnection connection = null;

        try {
            URL url = tParams.url;
            connection = (HttpURLConnection)url.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept", "application/json");
            connection.setRequestProperty("Authorization",
                    "Bearer " + TOKEN);

            // Writing the body and then asking for the response message and code sends the request
            // and waits for the server's reply.
            OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
            wr.write(tParams.jsonParameters);
            wr.flush();

            StringBuilder sb = new StringBuilder();
            Log.d(TAG, connection.getResponseMessage());
            if(connection.getResponseCode() == HttpURLConnection.HTTP_OK) { //success

                InputStreamReader in = new InputStreamReader(connection.getInputStream());
                BufferedReader bufferedReader = new BufferedReader(in);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    // Each line is appended with "\n", so the returned body ends with a newline;
                    // JSONObject parsing in onPostExecute ignores it.
                    sb.append(line + "\n");
                }
                bufferedReader.close();
                Log.d(TAG, sb.toString());
                return sb.toString();
            } else {
                //failure
                Log.d(TAG, connection.getResponseMessage());
                InputStreamReader in = new InputStreamReader(connection.getErrorStream());
                BufferedReader bufferedReader = new BufferedReader(in);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                bufferedReader.close();
                Log.d(TAG, sb.toString());
                // Every non-200 reply stores the report as pending, as an exception does, and the
                // method falls through to return null.
                sb.toString();
                cacheTurkeyHarvest();
            }

        } catch (Exception e) {
            // Connection, write and read failures all land here and cache the report, as a non-200
            // reply does.
            Log.d(TAG, e.toString());
            cacheTurkeyHarvest();
        } finally {

            // Runs on both the success and failure paths, after the return value has been chosen.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Opens the confirmation screen and closes this form; success decides whether the server's
     * confirmation code and harvest date are passed, while the game and the age are always passed.
     */
    private void confirm(String confirmationCode, String harvestDate, boolean success) {

        Intent intent = new Intent(this, DataConfirmationActivity.class);

        if (success) {
            intent.putExtra("confirmationCode", confirmationCode);
            intent.putExtra("harvestDate", harvestDate);
        }

        intent.putExtra("success", success);
        intent.putExtra("game", "Turkey");
        intent.putExtra("genderAge", harvestReport.age);
        startActivity(intent);
        finish();
    }

    /**
     * Stores the report in the local turkey table and sets the "turkeypending" preference so the
     * stored report can be recognised later; commit writes the preference before the confirmation
     * screen opens with success false.
     */
    private void cacheTurkeyHarvest() {
        dbHelper.writeTurkeyColumn(harvestReport);
        SharedPreferences.Editor prefsEditor = harvestReportPreferences.edit();
        prefsEditor.putBoolean("turkeypending", true);
        prefsEditor.commit();
        confirm("", harvestReport.harvestDate, false);
        finish();
    }

    public List<LengthClass> getBeardLengths() {
        // Reads from the database only while the cached list is empty; after that the same list
        // object is returned.
        if (mBeardLengths.size() == 0) {
            mBeardLengths = dbHelper.readBeardLengths();
        }
        
        return mBeardLengths;
    }

    public List<LengthClass> getSpurLengths() {
        if (mSpurLengths.size() == 0) {
            mSpurLengths = dbHelper.readSpurLengths();
        }
        
        return mSpurLengths;
    }

    /**
     * Matches display text ignoring case; if several rows share a display text the last one's code
     * wins, and no match gives 0.
     */
    public int getCodeForBeardDisplay(String display) {
        int beardCode = 0;
        for (LengthClass beardLength : getBeardLengths()) {
            if (beardLength.getDisplay().equalsIgnoreCase(display)){
                beardCode = beardLength.getCode();
            }
        }
        
        return beardCode;
    }

    /**
     * Display strings in database order, the order the beard spinner lists them.
     */
    public List<String> getBeardLengthStrings() {
        List<String> beardLengths = new ArrayList<String>();
        for (LengthClass beardLength : getBeardLengths()) {
            beardLengths.add(beardLength.getDisplay());
        }
        
        return beardLengths;
    }

    /**
     * Same lookup as for beards over the spur rows: case-insensitive, last match wins, 0 when
     * nothing matches.
     */
    public int getCodeForSpurDisplay(String display) {
        int spurCode = 0;
        for (LengthClass spurLength : getSpurLengths()) {
            if (spurLength.getDisplay().equalsIgnoreCase(display)){
                spurCode = spurLength.getCode();
            }
        }
        
        return spurCode; 
    }

    public List<String> getSpurLengthStrings() {
        List<String> spurLengths = new ArrayList<String>();
        for (LengthClass spurLength : getSpurLengths()) {
            spurLengths.add(spurLength.getDisplay());
        }
        
        return spurLengths;
    }

    /**
     * A code of 0 means no length was chosen, so the key is dropped from the JSON. getInt throws
     * when a key is missing or not a number; the catch then returns the input string unchanged,
     * discarding any keys removed before the failure.
     */
    protected static String stripEmptyBeardAndSpurLengths(String jsonString) {

        try {
            JSONObject json = new JSONObject(jsonString);
            if (json.getInt("beard") == 0) {
                json.remove("beard");
            }
            if (json.getInt("leftSpur") == 0) {
                json.remove("leftSpur");
            }
            if (json.getInt("rightSpur") == 0) {
                json.remove("rightSpur");
            }
            jsonString = json.toString();
            // org.json escapes "/" as "\/" in its output; this turns them back so values such as
            // the harvest date are sent as "03/07/..." rather than with backslashes.
            jsonString = jsonString.replace("\\/", "/");
            return jsonString;
        } catch (JSONException e) {
            return jsonString;
        }
    }

    public class PBNLengthReportingClass {
        String lengthClass;

        public String getLengthClass() {
            return lengthClass;
        }

        public void setLengthClass(String lengthClass) {
            this.lengthClass = lengthClass;
        }
    }

    public class TurkeyBeardLength extends PBNLengthReportingClass {
        int beardClassId;

        public int getBeardClassId() {
            return beardClassId;
        }

        public void setBeardClassId(int beardClassId) {
            this.beardClassId = beardClassId;
        }
    }

    public class TurkeySpurLength extends PBNLengthReportingClass {
        int spurClassId;

        public int getSpurClassId() {
            return spurClassId;
        }

        public void setSpurClassId(int spurClassId) {
            this.spurClassId = spurClassId;
        }
    }

    /**
     * Runs sendHTTPData off the main thread and handles its result on the main thread in
     * onPostExecute.
     */
    private class TurkeyHarvestReportTask extends AsyncTask<TaskParams, Void, String> {

        @Override
        protected String doInBackground(TaskParams... params) {
            // Only the first TaskParams is used; gatherSubmissions always passes exactly one.
            return sendHTTPData(params[0]);

        }

        /**
         * A null result, from a non-200 reply or an exception, makes the JSONObject constructor
         * throw. It is only logged: the report is already stored as pending and its confirmation
         * opened.
         */
        @Override
        protected void onPostExecute(String result) {
            try {
                // A 200 body lacking "confirmationCode" or "harvestDate" throws here; it is only
                // logged and no confirmation screen opens.
                JSONObject jsonObject = new JSONObject(result);
                String confirmationCode = jsonObject.getString("confirmationCode");
                String harvestDate = jsonObject.getString("harvestDate");
                confirm(confirmationCode, harvestDate, true);
            } catch(Exception ex) {
                Log.d(TAG, ex.toString());
            }
        }
    }

    /**
     * Static so it can be built without an activity instance. It holds the JSON body after the
     * base class's stripEmptyHarvestLocation is applied.
     */
    public static class TaskParams {
        String  jsonParameters = "";
        URL url = null;
        public TaskParams(String jsonParameters, String url) {
            this.jsonParameters = stripEmptyHarvestLocation(jsonParameters);
            try {
                // A malformed URL is logged and leaves url null; sendHTTPData then throws on it,
                // which is caught there and caches the report.
                this.url = new URL(url);
            } catch (Exception e) {
                Log.d(TAG, e.toString());
            }
        }
    }
}
