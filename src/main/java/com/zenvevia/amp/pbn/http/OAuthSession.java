/*
 * Sign-in state is simply whether a user name is stored in a private preferences file. login
 * writes the name and logout removes it, both with commit, which writes synchronously. getInstance
 * is synchronized, so concurrent first calls share one instance.
 */
package com.zenvevia.amp.pbn.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.LibraryApplication;

/**
 * The user's session with the geocache (OCN) sign-in service: the name of the logged-in user,
 * kept in preferences, or none.
 */
public class OAuthSession {
	private static final String PREFS = "OAuthSession";
	private static final String USER_NAME = "UserName";

	private static OAuthSession instance;

	public static synchronized OAuthSession getInstance() {
		if (instance == null) {
			instance = new OAuthSession();
		}
		return instance;
	}

	public boolean isLoggedIn() {
		return prefs().getString(USER_NAME, null) != null;
	}

	public void login(String userName) {
		prefs().edit().putString(USER_NAME, userName).commit();
	}

	public void logout() {
		prefs().edit().remove(USER_NAME).commit();
	}

	/**
	 * Looked up on every call instead of being cached, so LibraryApplication.context must be set
	 * before first use.
	 */
	private SharedPreferences prefs() {
		return LibraryApplication.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
