/*
 * Reads the setting on every call and returns null when the key or the settings are missing; the
 * @Inject constructor lets Dagger build it.
 */
package com.zenvevia.amp.lib.host;

import com.zenvevia.amp.lib.LibraryApplication;

import javax.inject.Inject;

/**
 * Base address of the AMP data service, from the setting "dataServiceUrl" (ends with "/").
 */
public class HostProvider {

	private static final String ADS_DATA_SERVICE_URL = "dataServiceUrl";

	@Inject
	public HostProvider() {
	}

	public String getDataServiceUrl() {
		return LibraryApplication.getAppDomainSetting(ADS_DATA_SERVICE_URL);
	}
}
