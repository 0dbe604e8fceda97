/*
 * Wraps an SQLiteOpenHelper at schema version 1. The first access to a missing database runs
 * createSchema, and query, insert and update each open the writable database through the helper.
 * The lock is a separate ReentrantLock that none of these methods take themselves, so callers must
 * bracket their writes with lock() and unlock().
 */
package com.zenvevia.amp.lib.persistance;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One SQLite database of the app. A new database is created from the statements in the asset
 * folder given (every *.sql file there, statements ended by ';', lines starting "--" skipped).
 * lock() and unlock() let a caller keep other writers out while it writes several rows.
 */
public class DatabaseService {
	private static final String TAG = "DatabaseService";

	private final Context context;
	private final SQLiteOpenHelper openHelper;
	private final ReentrantLock lock = new ReentrantLock();

	public DatabaseService(Context context, String name, final String schemaAssetFolder) {
		this.context = context;
		// Version 1 with no cursor factory; onCreate runs only when the database file does not
		// exist yet.
		this.openHelper = new SQLiteOpenHelper(context, name, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				createSchema(db, schemaAssetFolder);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public Context getContext() {
		return context;
	}

	private void createSchema(SQLiteDatabase db, String folder) {
		try {
			for (String file : context.getAssets().list(folder)) {
				if (!file.endsWith(".sql")) {
					continue;
				}
				InputStream in = context.getAssets().open(folder + "/" + file);
				StringBuilder sql = new StringBuilder();
				Scanner scanner = new Scanner(in, "UTF-8");
				while (scanner.hasNextLine()) {
					String line = scanner.nextLine();
					// Only whole comment lines are dropped; a "--" that follows code on the same
					// line is kept and passed to SQLite.
					if (!line.trim().startsWith("--")) {
						sql.append(line).append('\n');
					}
				}
				scanner.close();
				// Every ';' ends a statement, even one inside a string literal. Example: "CREATE
				// TABLE a(x);\nCREATE TABLE b(y);\n" splits into two statements and a trailing
				// newline, which the blank check skips.
				for (String statement : sql.toString().split(";")) {
					if (statement.trim().length() > 0) {
						db.execSQL(statement);
					}
				}
			}
		} catch (IOException e) {
			// The error does not leave onCreate, so the new database keeps whatever statements had
			// already run.
			Log.e(TAG, "cannot read the schema in " + folder, e);
		}
	}

	public void close() {
		openHelper.close();
	}

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		// Must be called by the thread that holds the lock, once per lock() call, because the lock
		// is reentrant.
		lock.unlock();
	}

	/**
	 * Rows of a query; the caller closes the cursor.
	 */
	public Cursor query(String sql, String... args) {
		return openHelper.getWritableDatabase().rawQuery(sql, args);
	}

	/**
	 * The new row id, or -1 on failure.
	 */
	public long insert(String table, ContentValues values) {
		return openHelper.getWritableDatabase().insert(table, null, values);
	}

	/**
	 * The number of rows changed.
	 */
	public int update(String table, ContentValues values, String whereClause, String... whereArgs) {
		return openHelper.getWritableDatabase().update(table, values, whereClause, whereArgs);
	}
}
