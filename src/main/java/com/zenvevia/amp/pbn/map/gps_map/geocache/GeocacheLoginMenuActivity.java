/*
 * Shows the geocache login menu. Its buttons open the info page, the account registration screen,
 * and the login screen, which is started for a result. When the login screen returns RESULT_OK,
 * the menu passes that result and its intent back to its own caller and closes. The nested
 * LoginTask logs a user in on a background thread, then registers the device and binds location
 * updates. Back on the UI thread it upserts the completed objectives and challenge statuses into
 * the user database, then either finishes or opens the geocache menu. Location updates are unbound
 * on destroy and on back.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.http.HttpAmpService;
import com.zenvevia.amp.lib.messaging.Messaging;
import com.zenvevia.amp.lib.persistance.DatabaseService;
import com.zenvevia.amp.pbn.PBNApplication;
import com.zenvevia.amp.pbn.di.PbnActivityComponent;
import com.zenvevia.amp.pbn.http.OAuthSession;
import com.zenvevia.amp.pbn.lib.R;
import com.zenvevia.amp.pbn.map.gps_map.geocache.transfer.GeocacheObjectTO;
import com.zenvevia.amp.pbn.persistance.PbnDatabaseManager;
import com.zenvevia.amp.pbn.sn.PbnFacebookHelper;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class GeocacheLoginMenuActivity extends OcnActivity {
    private final String TAG = "GeocacheLoginMenuActivity";

    /**
     * Key looked up in the app-domain settings by getAppId before it falls back to the bundled
     * fb_app_id string.
     */
    public static final String ADS_FACEBOOK_APP_ID = "facebookAppId";
    public static final String GEOLOCATION_USERNAME = "GeoLocationUserName";
    public static final String GEOLOCATION_PREFS = "GeoLocationPrefs";
    public static final String GEOLOCATION_VISIBLE_PREF = "GeoLocationsVisible";
    /**
     * Path suffix appended after the device GUID when registerDevice builds its URL.
     */
    private static final String C2DM_REGISTER_STRING = "/Android/C2DM/Register";

    ProgressDialog loadingDialog;
    ProgressDialog dialog;
    /**
     * Copied from the "ChallengeStarted" intent extra and forwarded to the login screen. After a
     * successful LoginTask it decides between finishing and opening the geocache menu.
     */
    private boolean returnToChallenge;
    /**
     * Request code that onActivityResult matches to recognise a result coming back from
     * GeocacheLoginActivity.
     */
    public static final int OCN_LOGIN_REQUEST = 56446;
    boolean databaseSynced = false;
    private String fbUserName;
    /**
     * LoginTask.doInBackground returns false, without contacting the user service, while this is
     * null.
     */
    private String accessToken;

    @Inject
    PbnFacebookHelper facebookHelper;

    /**
     * Called when the activity is first created. Sets up the layout, the
     * injected members and the login menu buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag is already in place for anything the superclass
        // does during its own onCreate.
        showSponsorBar = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.geocache_login_menu);

        ((PbnActivityComponent) getComponent()).inject(this);

        // The setup calls use findViewById, so they must run after setContentView has inflated the
        // layout.
        setupFacebookLoginButton();
        setupRegisterButton();
        setupLoginButton();
        setupWhyRegisterButton();

        // Defaults to false when the launching intent carries no such extra.
        returnToChallenge = getIntent().getBooleanExtra("ChallengeStarted", false);
    }

    /**
     * Returns the app-domain setting under ADS_FACEBOOK_APP_ID. If that setting is null it returns
     * the string resource instead, and it logs whichever value wins.
     */
    public String getAppId(){
        String appId = LibraryApplication.getAppDomainSetting(ADS_FACEBOOK_APP_ID);

        if(appId == null){
            Log.i(TAG, "Facebook app Id setting not found in CMS");
            appId = getString(R.string.fb_app_id);
        }

        Log.d(TAG, "getAppId FB: " + appId);
        return appId;
    }

    /**
     * Called when the activity loses focus.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called when the activity comes into the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called when the activity finishing or being destroyed by the system.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so each one
        // is dismissed if present and visible.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Unbinds the location update service that LoginTask binds after a successful login.
        stopLocationUpdates();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();

        OAuthSession session = OAuthSession.getInstance();
        // Leaving the menu with back also ends the OAuth session.
        session.logout();

        stopLocationUpdates();
    }

    private void stopLocationUpdates() {
        // stops location updates
        serviceManager.unbindLocationUpdateService(this);
    }

    private void startLocationUpdates(){
        // starts location updates
        serviceManager.bindLocationUpdateService(this);
    }

    private void setupWhyRegisterButton(){
        TextView infoButton = (TextView)findViewById(R.id.prx_why_register_text);
        infoButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the info page as a plain start; nothing comes back to this activity.
                Intent intent = new Intent(GeocacheLoginMenuActivity.this, GeocacheInfoPageActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupLoginButton() {
        View loginButton = findViewById(R.id.prx_login);
        loginButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeocacheLoginMenuActivity.this,GeocacheLoginActivity.class);
                intent.putExtra("Name", "Login");
                intent.putExtra("ChallengeStarted", returnToChallenge);
                // Started for a result, so that onActivityResult can close this menu once the
                // login succeeds.
                startActivityForResult(intent, OCN_LOGIN_REQUEST);
            }
        });
    }

    private void setupRegisterButton(){
        View registerButton = findViewById(R.id.prx_register);
        registerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GeocacheLoginMenuActivity.this,UserRegistrationActivity.class);
                intent.putExtra("Name", "Create Account");
                // Started without a result, so completing a registration does not by itself close
                // this menu.
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK answer to the login request is acted on. A cancel, or any other request
        // code, leaves the menu open.
        if(requestCode == OCN_LOGIN_REQUEST){
            if(resultCode == RESULT_OK){
                // Forwards the login screen's result intent unchanged to whoever started this
                // menu.
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void setupFacebookLoginButton(){
        // Only logs; no button is wired here.
        Log.d(TAG, "Setting up facebook");
    }

    /**
     * Takes the user name as params[0] and yields whether the login succeeded.
     */
    private class LoginTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Stays null until loginUser runs; onPostExecute checks for null before reading an error
         * message from it.
         */
        GeoLocationUserService userService;
        @Override
        protected void onPreExecute(){
            super.onPreExecute();
            // Stored in the activity's dialog field, so onDestroy can dismiss it if the task is
            // still running.
            dialog = ProgressDialog.show(GeocacheLoginMenuActivity.this, "", getString(R.string.syncing_prx), true);
        }


        /**
         * Runs on the background thread. Device registration and location updates start only after
         * a successful login.
         */
        private void handleLogin(boolean success) {
            if(success){
                registerDevice();
                startLocationUpdates();
            }
        }

        private boolean loginUser(String userName) {

            userService = GeoLocationUserService.getInstance();
            boolean mySuccess = userService.loginUser(userName);
            // Saves fbUserName, not the userName argument, and does so whether or not the login
            // succeeded.
            userService.saveUserName(fbUserName);
            handleLogin(mySuccess);
            return mySuccess;
        }

        private void registerDevice(){
            // Built as the ocn_host string, then "Devices/", then the device GUID, then the C2DM
            // register suffix.
            String messageUrl = getString(R.string.ocn_host) + "Devices/" + PBNApplication.getPrxGuid() + C2DM_REGISTER_STRING;
            JSONObject jsonObject = new JSONObject();
            TelephonyManager tm = (TelephonyManager)getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Every exception is printed and swallowed, so a failed device registration does not
            // change the login result.
            try {
                jsonObject.put("RegistrationId", Messaging.getRegistrationId());
                jsonObject.put("IMEI", Messaging.getGcmDeviceId());
                HttpAmpService ocnService = new HttpAmpService(messageUrl);
                // Posts the registration id and device id as a JSON body with content type
                // application/json.
                ocnService.sendRequestOnly(jsonObject.toString(), "application/json");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // With no access token the result is false and userService stays null, so
            // onPostExecute shows the default problem message.
            if(accessToken != null){
                return loginUser(params[0]);
            }
            else
                return false;
        }

        @Override
        protected void onPostExecute(Boolean loginSuccess){
            super.onPostExecute(loginSuccess);
            dialog.dismiss();
            if(loginSuccess){
                // RESULT_OK is set before the objectives are fetched, so it stays set even if that
                // fetch fails and only the toast is shown.
                setResult(RESULT_OK);
                GeoLocationUserService userService = GeoLocationUserService.getInstance();
                List<GeocacheObjectTO> objectives = null;
                // An IOException leaves objectives null, and that case is reported below as a login
                // problem.
                try {
                    objectives = userService.getCompletedObjectives();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if(objectives == null){
                    Toast.makeText(GeocacheLoginMenuActivity.this, getString(R.string.login_problem_message2), Toast.LENGTH_LONG).show();
                }
                else {
                    List<GeocacheObjectTO> statuses = null;
                    try {
                        statuses = userService.getChallengeStatus();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

	                Log.d(TAG, "objectives size after login: " + objectives.size());
	                Log.d(TAG, "statuses size after login: " + statuses.size());
                    // Objectives go to the ObjectiveMet table, and statuses then go to the
                    // ChallengeStatus table.
                    updateDatabase(objectives, "ObjectiveMet");
                    updateDatabase(statuses, "ChallengeStatus");
                    GeoLocationManager.setGeoLocationsVisible(true);

                    // When a challenge was already in progress, finishing returns to it. Otherwise
                    // the geocache menu is opened with CLEAR_TOP, so an existing instance in the
                    // back stack is brought forward and the activities above it are removed.
                    if(returnToChallenge){
                        finish();
                    }
                    else {
                        Intent intent = new Intent(GeocacheLoginMenuActivity.this, GeocacheMenuActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
            else{
                // Default message; it is replaced by the user service's own error message when one
                // exists.
                String message = getString(R.string.login_problem_message2);
                // userService is only set once a login was attempted
                if(userService != null && userService.getErrorMessage() != null){
                    message = userService.getErrorMessage();
                }
                Toast.makeText(GeocacheLoginMenuActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Upserts each item into tableName. ObjectiveMet rows are matched on ObjectiveId, and
         * every other table name is matched on ChallengeId. For example, an item whose id matches
         * no row updates 0 rows and is then inserted as a new row.
         */
        private void updateDatabase(List<GeocacheObjectTO> list, String tableName) {

	        Log.d(TAG, "updating database after login for table: " +  tableName);

            DatabaseService db = PbnDatabaseManager.getPbnUserDatabase();

	        try {
		        // lock datastore
		        db.lock();

		        for (GeocacheObjectTO item : list) {

			        // Canonicalizes the item before its ContentValues are built, so the stored
			        // values come from the canonical form.
			        item.canonicalize();

			        ContentValues values = item.asContentValues();
			        Log.d(TAG, "values has " + values.toString());

			        long result = 0;
			        // The comparison ignores case, so "objectivemet" also selects the ObjectiveId
			        // match.
			        if (tableName.equalsIgnoreCase("ObjectiveMet")) {
				        result = db.update(tableName, values,
						        "ObjectiveId = ?", item.getId());
			        } else {
				        result = db.update(tableName, values,
						        "ChallengeId = ?", item.getId());
			        }

			        Log.d(TAG, "updated objectives after login in updateDatabase: " + result);

			        // insert the row when no existing row was updated
			        if (result == 0) {
				        long insertionResult = db.insert(tableName, values);
				        Log.d(TAG, "inserted row with id after login " + insertionResult);
			        } else {
				        Log.d(TAG, "successfully updated after login" + result + " rows.");
			        }
		        }
	        } finally {

		        db.unlock();
	        }
        }

    }

}
