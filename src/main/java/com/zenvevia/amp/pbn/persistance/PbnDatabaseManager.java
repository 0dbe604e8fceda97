/*
 * Lazily creates a DatabaseService for pbn_user.db and hands out that shared instance. The method
 * is synchronized so that concurrent first calls create only one service.
 */
package com.zenvevia.amp.pbn.persistance;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.lib.persistance.DatabaseService;

/**
 * Opens the app's user database (waypoints, tracks, geocaches). Its tables are created from the
 * files in assets/userdb/.
 */
public class PbnDatabaseManager {
	public static final String USER_DATABASE = "pbn_user.db";
	public static final String USER_SCHEMA_FOLDER = "userdb";

	private static DatabaseService userDatabase;

	public static synchronized DatabaseService getPbnUserDatabase() {
		// One service per application object, so a new application gets its own database.
		if (userDatabase == null || userDatabase.getContext() != LibraryApplication.context) {
			// The old service is closed before it is replaced, so its connection is not left open
			// when the application context changes.
			if (userDatabase != null) {
				userDatabase.close();
			}
			userDatabase = new DatabaseService(LibraryApplication.context, USER_DATABASE, USER_SCHEMA_FOLDER);
		}
		return userDatabase;
	}
}
