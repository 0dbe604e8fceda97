/*
 * Queries the active network on every call, so the answer is never cached. It reads
 * LibraryApplication.context, which is set only once the application's onCreate has run.
 */
package com.zenvevia.amp.lib.connect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvevia.amp.lib.AlertService;
import com.zenvevia.amp.lib.LibraryApplication;

/**
 * Connected mode is on while the device has a connected network.
 */
public class ConnectionModeService {

	public static boolean isConnectedMode() {
		ConnectivityManager cm = (ConnectivityManager) LibraryApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null ConnectivityManager or a missing active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * True in connected mode; otherwise tells the user that the operation needs a connection.
	 */
	public static boolean isOperationAllowedAndShowAlert(Context context, String operationName) {
		if (isConnectedMode()) {
			return true;
		}
		// For the operation "Upload", the alert's title is "Upload" and its message is "Upload
		// requires a network connection."
		AlertService.presentAlert(context, operationName, operationName + " requires a network connection.");
		return false;
	}
}
