/*
 * getActivity returns null until init stores the activity; subclasses read the protected field
 * directly.
 */
package com.zenvevia.amp.lib.map;

import android.app.Activity;

/**
 * Base of the map plugins: holds the activity the map runs in.
 */
public class AmpMapPlugin {

	protected Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}

	public Activity getActivity() {
		return activity;
	}
}
