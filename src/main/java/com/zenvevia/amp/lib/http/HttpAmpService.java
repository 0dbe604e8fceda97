/*
 * Every public method goes through request, which resets the status and error text and sends an
 * optional UTF-8 body. It returns the body of a 2xx answer, or null. A non-2xx answer sets
 * errorMessage from the error body or the status line. Each request overwrites both fields, so
 * read them before the next request on the same instance.
 */
package com.zenvevia.amp.lib.http;

import android.util.Log;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP exchange with a URL: a GET for text, or a POST of JSON. The status and error text of
 * the last request stay readable afterwards.
 */
public class HttpAmpService {

	private static final String TAG = "HttpAmpService";
	private static final String JSON = "application/json";
	/**
	 * Applies to both connecting and reading, so a stalled server ends the call after 15 seconds
	 * with an IOException.
	 */
	private static final int TIMEOUT_MS = 15000;

	private final String url;
	private int responseStatus;
	private String errorMessage;

	public HttpAmpService(String url) {
		this.url = url;
	}

	/**
	 * GETs the URL; the body on a 2xx answer, else null.
	 */
	public String getString() {
		try {
			// An IOException, a timeout included, is logged and becomes null, the same value a
			// non-2xx answer gives. getResponseStatus tells the two apart: it stays 0 when no
			// answer arrived.
			return request("GET", null, null);
		} catch (IOException e) {
			Log.e(TAG, "GET " + url + " failed", e);
			return null;
		}
	}

	/**
	 * POSTs the JSON text; the answer as a JSON object on a 2xx answer, else null.
	 */
	public JSONObject getJsonForPost(String json) {
		try {
			String body = request("POST", json, JSON);
			// A 2xx body that is not a JSON object, such as a JSON array, falls into the
			// JSONException branch and gives null.
			return body == null ? null : new JSONObject(body);
		} catch (IOException e) {
			Log.e(TAG, "POST " + url + " failed", e);
		} catch (JSONException e) {
			Log.e(TAG, "POST " + url + " gave no JSON object", e);
		}
		return null;
	}

	/**
	 * POSTs the object as JSON; read the outcome with getResponseStatus and getErrorMessage.
	 */
	public void sendRequestOnly(Object transferObject) throws IOException {
		// Gson turns the object's fields into JSON text, which the string overload then posts;
		// unlike the other methods, IOExceptions reach the caller.
		sendRequestOnly(new Gson().toJson(transferObject), JSON);
	}

	public void sendRequestOnly(String body, String contentType) throws IOException {
		request("POST", body, contentType);
	}

	public int getResponseStatus() {
		return responseStatus;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	private String request(String method, String body, String contentType) throws IOException {
		// Reset first, so an exception thrown below leaves status 0 and no error text rather than
		// the previous request's values.
		responseStatus = 0;
		errorMessage = null;
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod(method);
			// Only requests with a body set doOutput, Content-Type and the JSON Accept header; a
			// GET sends none of them.
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", contentType);
				connection.setRequestProperty("Accept", JSON);
				OutputStream out = connection.getOutputStream();
				try {
					out.write(body.getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			responseStatus = connection.getResponseCode();
			if (responseStatus >= 200 && responseStatus < 300) {
				return read(connection.getInputStream());
			}
			// getErrorStream can be null when the server sent no body. read then returns null, and
			// errorText falls back to the status message, for example "Not Found" for a 404.
			errorMessage = errorText(read(connection.getErrorStream()), connection.getResponseMessage());
			Log.d(TAG, method + " " + url + " -> " + responseStatus + " " + errorMessage);
			return null;
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The "message" of a JSON error body, else the body, else the status line's message.
	 */
	private static String errorText(String body, String statusMessage) {
		if (body == null || body.length() == 0) {
			return statusMessage;
		}
		try {
			JSONObject json = new JSONObject(body);
			// Tries "message" first, then "Message": a body {"Message":"Bad id"} gives "Bad id". A
			// body that is not a JSON object, such as plain text, is returned whole.
			String message = json.optString("message", json.optString("Message", null));
			return message != null ? message : body;
		} catch (JSONException e) {
			return body;
		}
	}

	private static String read(InputStream in) throws IOException {
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[4096];
			int n;
			while ((n = in.read(chunk)) != -1) {
				buffer.write(chunk, 0, n);
			}
			// The bytes are collected first and decoded once, so a UTF-8 character split across
			// two 4096-byte chunks still decodes correctly.
			return buffer.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
