/*
 * Keeps an SQLite index of cached maps, one row per map. The row holds its name, size on disk,
 * tile counts, zoom range, storage path, centre and radius. All methods go through one
 * SQLiteOpenHelper, which opens the database lazily on the first readable or writable request and
 * is released by close. addMap returns the row id that deletePark and getMapInfo later take, and
 * getParksForListView returns a cursor over every row for display.
 */
package com.zenvevia.amp.pbn.map.cached;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

import com.zenvevia.amp.lib.LibraryApplication;

public class MapIndexDb {

	/**
	 * Keeps _id so a caller can map a displayed row back to the id used by deletePark and
	 * getMapInfo.
	 */
	public final static String[] LISTVIEW_COLUMNS = { MyDbHelper.COLUMN_NAME, MyDbHelper.COLUMN_SIZE, BaseColumns._ID };
	/**
	 * getMapInfo looks columns up by name, so their order here does not affect reading.
	 */
	private final static String[] MAPINFO_COLUMNS = { MyDbHelper.COLUMN_NAME, MyDbHelper.COLUMN_SIZE, MyDbHelper.COLUMN_NUMTILES, MyDbHelper.COLUMN_NUMDOWNLOADED, MyDbHelper.COLUMN_MINZOOM,
            MyDbHelper.COLUMN_MAXZOOM, MyDbHelper.COLUMN_PATH, MyDbHelper.COLUMN_CENTER_LAT, MyDbHelper.COLUMN_CENTER_LON, MyDbHelper.COLUMN_RADIUS };
	private SQLiteOpenHelper mDbHelper;
	
	public MapIndexDb() {
		// Creating the helper does not open the database; that waits for the first
		// getReadableDatabase or getWritableDatabase call.
		mDbHelper = new MyDbHelper();
	}
	
	public void close() {
		mDbHelper.close();
	}
	
	public long addMap(MapInfo mi) {
		ContentValues values = new ContentValues();
		values.put( MyDbHelper.COLUMN_NAME, mi.name );
		values.put( MyDbHelper.COLUMN_SIZE, mi.bytesOnDisk );
		values.put( MyDbHelper.COLUMN_NUMTILES, mi.numTiles );
		values.put( MyDbHelper.COLUMN_NUMDOWNLOADED, mi.numTilesDownloaded );
		values.put( MyDbHelper.COLUMN_MINZOOM, mi.minZoom );
		values.put( MyDbHelper.COLUMN_MAXZOOM, mi.maxZoom );
		values.put( MyDbHelper.COLUMN_PATH, mi.path );
		values.put( MyDbHelper.COLUMN_CENTER_LAT, mi.centerLat );
		values.put( MyDbHelper.COLUMN_CENTER_LON, mi.centerLon );
		values.put( MyDbHelper.COLUMN_RADIUS, mi.radius );
		// SQLiteDatabase.insert returns the new _id, or -1 when the insert fails instead of
		// throwing.
		return mDbHelper.getWritableDatabase().insert( MyDbHelper.TABLE_MAPS, MyDbHelper.COLUMN_NAME, values);
	}
	
	public void deletePark(int id) {
		// Removes the row whose _id matches; an unknown id deletes nothing.
		mDbHelper.getWritableDatabase().delete( MyDbHelper.TABLE_MAPS, "_id=?", new String[] { Integer.toString(id) });
	}
	
	public Cursor getParksForListView() {
		// All rows come back in no set order, and the caller owns the cursor and must close it.
		return mDbHelper.getReadableDatabase().query( MyDbHelper.TABLE_MAPS, LISTVIEW_COLUMNS, null, null, null, null, null );
	}
	
	public MapInfo getMapInfo( int mapId ) {
		// Stays null when no row has this id or when reading throws, so callers must handle null.
		MapInfo mapInfo = null;
		Cursor cursor = mDbHelper.getReadableDatabase().query( MyDbHelper.TABLE_MAPS, MAPINFO_COLUMNS, "_id=?", new String[] { Integer.toString(mapId) }, null, null, null );
		try {
			if (cursor.moveToFirst()) {
				String name = cursor.getString( cursor.getColumnIndex( MyDbHelper.COLUMN_NAME ) );
				int bytesOnDisk = cursor.getInt( cursor.getColumnIndex( MyDbHelper.COLUMN_SIZE ) );
				int numTiles = cursor.getInt( cursor.getColumnIndex( MyDbHelper.COLUMN_NUMTILES ) );
				int numDownloaded = cursor.getInt( cursor.getColumnIndex( MyDbHelper.COLUMN_NUMDOWNLOADED ) );
				int minZoom = cursor.getInt( cursor.getColumnIndex( MyDbHelper.COLUMN_MINZOOM ) );
				int maxZoom = cursor.getInt( cursor.getColumnIndex( MyDbHelper.COLUMN_MAXZOOM ) );
				String path = cursor.getString( cursor.getColumnIndex( MyDbHelper.COLUMN_PATH ) );
				// The centre and radius columns are declared FLOAT and are read back as Java
				// floats to match MapInfo.
				float centerLat = cursor.getFloat( cursor.getColumnIndex( MyDbHelper.COLUMN_CENTER_LAT ) );
				float centerLon = cursor.getFloat( cursor.getColumnIndex( MyDbHelper.COLUMN_CENTER_LON ) );
				float radius = cursor.getFloat( cursor.getColumnIndex( MyDbHelper.COLUMN_RADIUS ));
				Log.d( "MapIndexDb", "map info: name:" + name + " bytes:" + bytesOnDisk + " tiles:" + numTiles + " downloaded:" + numDownloaded + " min:" + minZoom + " max:" + maxZoom + " center:" + centerLat + "," + centerLon + " radius:" + radius + " path:" + path );
				mapInfo = new MapInfo( name, bytesOnDisk, numTiles, numDownloaded, minZoom, maxZoom, path, centerLat, centerLon, radius );
            }
		} catch (Exception ex) {
			// Errors are logged and swallowed, and the method returns whatever mapInfo holds,
			// which is null unless the row was fully read.
			Log.d( "MapIndexDb", "database error", ex );
		} finally {
			// The cursor is closed on every path, including after a caught exception.
			cursor.close();
		}
		return mapInfo;
	}
	
	private static class MyDbHelper extends SQLiteOpenHelper {

        private static final String TAG = "MyDbHelper";
		private static final String DB_NAME = "cached_maps";
		/**
		 * Raising this number makes an existing database run onUpgrade on next open, which
		 * discards all stored rows.
		 */
		private static final int DB_VERSION = 6;
		
		static final String TABLE_MAPS = "maps";
		static final String COLUMN_NAME = "name";
		static final String COLUMN_SIZE = "bytesondisk";
		static final String COLUMN_NUMTILES = "numtiles";
		static final String COLUMN_NUMDOWNLOADED = "tilesdownloaded";
		static final String COLUMN_MINZOOM = "minzoom";
		static final String COLUMN_MAXZOOM = "maxzoom";
		static final String COLUMN_PATH = "path";
		static final String COLUMN_CENTER_LAT = "centerlat";
		static final String COLUMN_CENTER_LON = "centerlon";
		static final String COLUMN_RADIUS = "radius";

		public MyDbHelper() {
			// Uses the application-wide context, so the helper does not hold on to any activity.
			super( LibraryApplication.context, DB_NAME, null, DB_VERSION );
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT keeps ids of deleted maps from being handed out again to new rows.
			db.execSQL("CREATE TABLE " + TABLE_MAPS + "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_NAME + " TEXT, " + COLUMN_SIZE + " INTEGER, " + 
			COLUMN_NUMTILES + " INTEGER, " + COLUMN_NUMDOWNLOADED + " INTEGER, " + COLUMN_MINZOOM + " INTEGER, " + COLUMN_MAXZOOM + " INTEGER, " + COLUMN_CENTER_LAT + " FLOAT, " + 
					COLUMN_CENTER_LON + " FLOAT, " + COLUMN_RADIUS + " FLOAT, "+ COLUMN_PATH + " TEXT" + ");");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG, "Upgrading database, which will destroy all old data");
			// There is no migration step: the table is dropped and rebuilt empty, so every indexed
			// map entry is lost on a version change.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MAPS );
			onCreate(db);
		}
	}
	
}
