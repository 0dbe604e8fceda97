/*
 * Starts the PBN application. After the library's own start-up it builds the dependency graph once
 * from PbnModule and hands it out through getPbnComponent. A separate static accessor keeps a
 * random per-install id in private shared preferences, independent of the graph.
 */
package com.zenvevia.amp.pbn;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.pbn.di.DaggerPbnApplicationComponent;
import com.zenvevia.amp.pbn.di.HasPbnApplicationComponent;
import com.zenvevia.amp.pbn.di.PbnApplicationComponent;
import com.zenvevia.amp.pbn.di.PbnModule;

import java.util.UUID;

/**
 * Builds the application graph from PbnModule and keeps this install's id.
 */
public class PBNApplication extends LibraryApplication implements HasPbnApplicationComponent {

	private static final String PREFS_NAME = "PbnApplication";
	private static final String PREF_PRX_GUID = "prxGuid";

	/**
	 * Null until onCreate runs, so getPbnComponent returns null if called before that.
	 */
	private PbnApplicationComponent component;

	@Override
	public void onCreate() {
		super.onCreate();
		component = DaggerPbnApplicationComponent.builder()
				.pbnModule(new PbnModule(this))
				.build();
	}

	@Override
	public PbnApplicationComponent getPbnComponent() {
		return component;
	}

	/**
	 * This install's id: made once, then kept in preferences.
	 */
	public static synchronized String getPrxGuid() {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		String guid = prefs.getString(PREF_PRX_GUID, null);
		// Only the first call creates an id. commit() writes it synchronously, so later calls and
		// app restarts read the same value. Making the method synchronized stops two concurrent
		// first callers from storing different ids.
		if (guid == null) {
			guid = UUID.randomUUID().toString();
			prefs.edit().putString(PREF_PRX_GUID, guid).commit();
		}
		return guid;
	}
}
