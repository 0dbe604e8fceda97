/*
 * Runs once at process start. It stores the application as the static context that other classes
 * read, then loads the shipped properties for getAppDomainSetting. Before onCreate runs, context
 * is null and every lookup returns null.
 */
package com.zenvevia.amp.lib;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Keeps the application context and the settings shipped in assets/settings.properties.
 */
public class LibraryApplication extends Application {

	private static final String TAG = "LibraryApplication";
	private static final String SETTINGS_FILE = "settings.properties";

	public static Context context;

	private static Properties settings;

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		Properties loaded = new Properties();
		try {
			InputStream in = getAssets().open(SETTINGS_FILE);
			try {
				loaded.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + SETTINGS_FILE, e);
		}
		settings = loaded;
	}

	/**
	 * The value of a shipped setting, or null when the key is absent.
	 */
	public static String getAppDomainSetting(String key) {
		return settings == null ? null : settings.getProperty(key);
	}
}
