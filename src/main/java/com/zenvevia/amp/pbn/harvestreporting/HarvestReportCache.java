/*
 * Uploads harvest records that were saved locally while offline. Each record sits in a deer or
 * turkey table, and a "deerpending" or "turkeypending" preference tells checkForPending whether to
 * read that table at all. When a network is up, every record read is posted as JSON on its own
 * HarvestReportTask; sendReportHTTPData deletes the row on success and onPostExecute restores the
 * flag on failure. When offline and called in mode 0, it only alerts with the number of waiting
 * records.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.zenvevia.amp.lib.AlertService;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HarvestReportCache {

	private static final String HARVEST_REPORT_PREFERENCES = "HarvestReportPreferences";
	private static final String TAG = "HarvestReportCache";
	private static final String TOKEN = "YOUR_API_TOKEN";

	private HarvestReportingDBHelper dBHelper = null;
	private SharedPreferences harvestReportPreferences;
	private Context context;

	public HarvestReportCache(Context context){
		harvestReportPreferences = context.getSharedPreferences(HARVEST_REPORT_PREFERENCES, Context.MODE_PRIVATE);
		dBHelper = new HarvestReportingDBHelper(context);
		this.context = context;
	}

	public void checkForPending(String conservationId, int mode){
		// The flags gate the table reads, so rows in a table whose flag is false are neither
		// counted in num nor posted.
		boolean deerPending = harvestReportPreferences.getBoolean("deerpending", false);
		boolean turkeyPending = harvestReportPreferences.getBoolean("turkeypending", false);
		List<HarvestReportingDBHelper.HarvestReport> deerPendingReport = new ArrayList<>();
		List<HarvestReportingDBHelper.TurkeyHarvestReport> turkeyPendingReport = new ArrayList<>();

		if(deerPending){
			deerPendingReport = dBHelper.readDeerTable();
		}

		if(turkeyPending){
			turkeyPendingReport = dBHelper.readTurkeyTable();
		}

		int num = deerPendingReport.size() + turkeyPendingReport.size();

		boolean isConnected;

		ConnectivityManager cm =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

		// isConnectedOrConnecting() treats a network that is still connecting as connected.
		if(activeNetwork != null && activeNetwork.isConnectedOrConnecting())
			isConnected = true;
		else
			isConnected = false;

		if(isConnected){
			if(deerPending){
				for (int i = 0; i < deerPendingReport.size(); i++) {
					Gson gson = new Gson();
					String jsonParameters = gson.toJson(deerPendingReport.get(i));
					// The URL is the base URL, a slash, the conservation ID and "/report"; with no
					// stored ID this becomes ".../none/report".
					String mUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/report";
					// Deer records pass gender and turkey records pass age. deleteReport() picks the
					// table from this value.
					TaskParams tParams = new TaskParams(jsonParameters, mUrl, deerPendingReport.get(i).gender);
					// Each record posts on its own AsyncTask. The flag below is cleared when the
					// post is queued, and a failed post sets it again. A row is deleted only on
					// HTTP 200.
					new HarvestReportTask().execute(tParams);

					// The shown callers run this from onCreate and click handlers on the main
					// thread, and onPostExecute also runs there only after this method returns, so
					// a failed post's flag reset lands after all of these commits instead of being
					// overwritten by them.
					SharedPreferences.Editor editor = harvestReportPreferences.edit();
					editor.putBoolean("deerpending", false);
					editor.commit();
					Log.d("HRcache", " deer posted");
				}
			}

			if(turkeyPending){
				for (int i = 0; i < turkeyPendingReport.size(); i++) {
					Gson gson = new Gson();
					String jsonParameters = gson.toJson(turkeyPendingReport.get(i));
					String mUrl = HarvestReportingUtils.getHarvestReportingBaseUrl() + "/" + conservationId + "/report";
					// Turkey records pass age, which deleteReport and onPostExecute match against
					// "jake" or "adult" to pick the turkey table and flag.
					TaskParams tParams = new TaskParams(jsonParameters, mUrl, turkeyPendingReport.get(i).age);
					new HarvestReportTask().execute(tParams);

					SharedPreferences.Editor editor = harvestReportPreferences.edit();
					editor.putBoolean("turkeypending", false);
					editor.commit();
				}
			}
		} else if(num > 0 && mode == 0){

			// Only mode 0 shows this alert; offline calls in any other mode return without a
			// message.
			AlertService.presentAlert(context, null, "You have " + Integer.toString(num) + " of pending harvest records. Please connect your phone to a wireless or cellular network for your harvest to be complete.");

		}
	}

	/**
	 * Runs on the task's background thread and returns the response body, with each line followed
	 * by a newline, on HTTP 200, and null for any other status or any exception.
	 */
	public String sendReportHTTPData(TaskParams tParams) {
		HttpURLConnection connection = null;
		try {
			URL url = tParams.url;

			connection = (HttpURLConnection) url.openConnection();
			connection.setDoOutput(true);
			connection.setDoInput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Accept", "application/json");
			connection.setRequestProperty("Authorization", "Bearer " + TOKEN);


			OutputStreamWriter streamWriter = new OutputStreamWriter(connection.getOutputStream());
			streamWriter.write(tParams.jsonParameters);
			streamWriter.flush();
			StringBuilder stringBuilder = new StringBuilder();

			// Reading the response message sends the request and waits for the reply, so the body
			// has to be written and flushed before this line.
			Log.d(TAG, connection.getResponseMessage());

			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

				InputStreamReader streamReader = new InputStreamReader(connection.getInputStream());
				BufferedReader bufferedReader = new BufferedReader(streamReader);
				String response = null;
				while ((response = bufferedReader.readLine()) != null) {
					stringBuilder.append(response + "\n");
				}
				bufferedReader.close();

				// Deletes only the posted record, found by its submission time.
				deleteReport(true, tParams.genderAge, new JSONObject(tParams.jsonParameters).getString("submissionDateTime"));

				Log.d(TAG, stringBuilder.toString());

				return stringBuilder.toString();

			} else {
				Log.d(TAG, connection.getResponseMessage());
			}
		} catch (Exception e) {
			Log.d(TAG, e.toString());
		} finally {
			if (connection != null) {
				// Disconnecting in finally releases the connection whether the post succeeded,
				// failed or threw.
				connection.disconnect();

			}
		}

		return null;
	}

	private void deleteReport(boolean success, String genderAge, String submissionDateTime){
		Intent intent = new Intent(context, DataConfirmationActivity.class);

		// "jake" or "adult" means a turkey record, and any other value a deer record. A null value
		// throws here, and the caller's catch logs it and returns null.
		if(genderAge.equalsIgnoreCase("jake") || genderAge.equalsIgnoreCase("adult")){
			dBHelper.deleteTurkeyReport(submissionDateTime);
		}else{
			dBHelper.deleteDeerReport(submissionDateTime);
		}
	}

	public static class TaskParams{
		String jsonParameters = "";
		URL url = null;
		String genderAge = "";

		public TaskParams(String jsonParameters, String url, String genderAge){
			this.jsonParameters = jsonParameters;
			this.genderAge = genderAge;

			try{
				// A malformed URL is only logged and leaves url null; openConnection then throws
				// in sendReportHTTPData, which returns null, so the pending flag is restored.
				this.url = new URL(url);
			} catch(Exception e){
				Log.d(TAG, e.toString());
			}
		}
	}

	private class HarvestReportTask extends AsyncTask<TaskParams, Void, String>{

		String genderAge = "";

		@Override
		protected String doInBackground(TaskParams... param) {
			// Kept on the task because onPostExecute receives only the result string and needs
			// this value to choose which pending flag to restore.
			genderAge = param[0].genderAge;
			return sendReportHTTPData(param[0]);
		}

		@Override
		protected void onPostExecute(String result) {
			// result is null after a failed post. Its record is still stored, so the game's
			// pending flag is set again for the next check.
			if(result == null){
				harvestReportPreferences.edit().putBoolean("jake".equalsIgnoreCase(genderAge) || "adult".equalsIgnoreCase(genderAge) ? "turkeypending" : "deerpending", true).commit();
			}
			try{
				// Parsing a null result throws, and the exception is caught below.
				JSONObject jsonObject = new JSONObject(result);
				String confirmationCode = jsonObject.getString("confirmationCode");
				String harvestDate = jsonObject.getString("harvestDate");
			} catch(Exception e){
				Log.d(TAG, e.toString());
			}
		}
	}
}
