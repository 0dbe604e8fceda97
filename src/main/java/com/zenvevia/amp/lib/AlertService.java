/*
 * Builds, shows and returns an AlertDialog so the caller can dismiss it later; a null title leaves
 * the dialog without one.
 */
package com.zenvevia.amp.lib;

import android.app.AlertDialog;
import android.content.Context;

import com.zenvevia.amp.pbn.lib.R;

/**
 * Shows a plain message dialog with an OK button.
 */
public class AlertService {

	public static AlertDialog presentAlert(Context context, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		// A null listener means the OK button only dismisses the dialog.
		builder.setPositiveButton(R.string.ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
