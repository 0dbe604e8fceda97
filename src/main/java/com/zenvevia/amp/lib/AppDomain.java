/*
 * Parses the trimmed setting, so " 42 " gives 42; an absent setting makes trim throw, and a
 * non-numeric one makes parseInt throw.
 */
package com.zenvevia.amp.lib;

/**
 * The id of this app's domain on the AMP servers, from the setting "AppDomainId".
 */
public class AppDomain {

	private static final String ADS_APP_DOMAIN_ID = "AppDomainId";

	public static int getAppDomainID() {
		return Integer.parseInt(LibraryApplication.getAppDomainSetting(ADS_APP_DOMAIN_ID).trim());
	}
}
