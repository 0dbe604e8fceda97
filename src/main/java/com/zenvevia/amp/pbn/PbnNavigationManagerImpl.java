/*
 * An app-specific navigation manager with a no-argument injectable constructor; it sends GPS map
 * intents to PbnGoogleMapActivity.
 */
package com.zenvevia.amp.pbn;

import android.content.Intent;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.NavigationManager;
import com.zenvevia.amp.pbn.map.gps_map.PbnGoogleMapActivity;

import javax.inject.Inject;

public class PbnNavigationManagerImpl extends NavigationManager {

	@Inject
	public PbnNavigationManagerImpl() {
	}

	/**
	 * Points the intent at this app's GPS map screen.
	 */
	public void setGpsMapClass(Intent intent) {
		// Only the target component changes; the intent's extras and flags stay as they were. The
		// static application context is used instead of the caller's.
		intent.setClass(LibraryApplication.context, PbnGoogleMapActivity.class);
	}
}
