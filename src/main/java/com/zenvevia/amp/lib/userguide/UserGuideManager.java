/*
 * Builds, but does not start, an intent that opens UrlActivity titled "User Guide" on a URL read
 * from app settings.
 */
package com.zenvevia.amp.lib.userguide;

import android.content.Context;
import android.content.Intent;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.web.UrlActivity;

/**
 * Opens the user guide (setting "userGuideUrl") in UrlActivity; callers may add a "bookmark".
 */
public class UserGuideManager {

	private static final String ADS_USER_GUIDE_URL = "userGuideUrl";

	public static Intent getUserGuideIntent(Context context) {
		Intent intent = new Intent(context, UrlActivity.class);
		intent.putExtra(UrlActivity.EXTRA_NAME, "User Guide");
		// The setting is read on every call, so a changed URL applies to the next intent. A null
		// value leaves UrlActivity with nothing to load.
		intent.putExtra(UrlActivity.EXTRA_CONTENT, LibraryApplication.getAppDomainSetting(ADS_USER_GUIDE_URL));
		return intent;
	}
}
