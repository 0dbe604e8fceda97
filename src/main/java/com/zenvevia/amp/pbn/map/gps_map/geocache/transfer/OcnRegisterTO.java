/*
 * The e-mail, password and app GUID are fixed at construction. The screen name stays null unless
 * setScreenName is called.
 */
package com.zenvevia.amp.pbn.map.gps_map.geocache.transfer;

/**
 * Body of the account registration request, sent as JSON.
 */
public class OcnRegisterTO {

	private String email;
	private String password;
	private String appGuid;
	private String screenName;

	public OcnRegisterTO(String email, String password, String appGuid) {
		this.email = email;
		this.password = password;
		this.appGuid = appGuid;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}
}
