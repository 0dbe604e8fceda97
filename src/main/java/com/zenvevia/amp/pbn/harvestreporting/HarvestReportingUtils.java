/*
 * Reads the harvest-reporting base URL from the app's domain settings.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import com.zenvevia.amp.lib.LibraryApplication;

public class HarvestReportingUtils {

	/**
	 * The base URL of the harvest-reporting API, without a trailing "/".
	 */
	public static String getHarvestReportingBaseUrl() {
		return LibraryApplication.getAppDomainSetting("harvestreportingbaseurl");
	}
}
