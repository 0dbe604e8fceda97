/*
 * Keeps harvest-reporting data in a local SQLite database: reference lists (counties with their
 * locations, land owners, seasons, beard and spur length classes), deer and turkey reports keyed
 * by submission time, and cached deer and turkey records that carry a confirmation code and
 * conservation ID. Each write method turns model objects into ContentValues rows. Each read method
 * runs SELECT * and rebuilds objects column by column through getColumnIndex, so renaming a column
 * means changing the KEY_ constant, the CREATE statement and both directions together. Deer and
 * turkey reports are read back with an email held in shared preferences and can be copied into the
 * *Email types by the static converters. Raising DBVERSION wipes every table's rows on the next
 * open.
 */
package com.zenvevia.amp.pbn.harvestreporting;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvevia.amp.lib.LibraryApplication;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.County;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.HarvestLocation;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LandOwner;
import com.zenvevia.amp.pbn.harvestreporting.harvestobjects.LengthClass;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HarvestReportingDBHelper extends SQLiteOpenHelper {

    /**
     * Database file name given to SQLiteOpenHelper; changing it makes the helper open a different,
     * empty file, so rows stored under the old name would no longer be found.
     */
    private static final String DBNAME = "HarvestReportinDB";
    /**
     * Compared with the version stored in the file: a higher value here makes the helper call
     * onUpgrade, which drops and recreates every table, while a lower value reaches
     * SQLiteOpenHelper's default onDowngrade, which throws.
     */
    private static final int DBVERSION = 2;

    // Tables
    private static final String TABLE_COUNTIES = "counties";
    private static final String TABLE_LANDOWNERS = "landowners";
    private static final String TABLE_SEASONS = "seasons";
    private static final String TABLE_DEER = "deer";
    private static final String TABLE_TURKEY = "turkey";
    private static final String TABLE_DEER_CACHED = "deer_cached";
    private static final String TABLE_TURKEY_CACHED = "turkey_cache";
    private static final String TABLE_BEARD_LENGTHS = "beardLengths";
    private static final String TABLE_SPUR_LENGTHS = "spurLengths";

    // Columns
    private static final String KEY_COUNTY = "county";
    private static final String KEY_LOCATIONS = "locations";
    private static final String KEY_LANDTYPE = "landType";
    private static final String KEY_SORT_ORDER = "sortOrder";
    private static final String KEY_HAS_LOCATIONS = "hasLocations";
    private static final String KEY_HARVEST_ALLOWED = "harvestAllowed";
    private static final String KEY_GAME = "game";
    private static final String KEY_START_DATE = "start_date";
    private static final String KEY_CLOSE_DATE = "close_date";
    private static final String KEY_EXTENDED_DAYS = "extended_days";
    private static final String KEY_SUBMISSION_DATE_TIME = "submissiondatetime";
    private static final String KEY_LANDOWNER = "landowner";
    private static final String KEY_LOCATION_ID = "locationID";
    private static final String KEY_HARVEST_LOCATION_ID = "harvestLocationID";
    private static final String KEY_HARVEST_DATE = "harvestdate";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_AGE = "age";
    private static final String KEY_NUMBER_OF_POINTS_RIGHT = "numberofpointsright";
    private static final String KEY_NUMBER_OF_POINTS_LEFT = "numberofpointsleft";
    /**
     * Every table that has this column declares it INTEGER PRIMARY KEY, which makes it SQLite's
     * rowid alias; inserts that leave it out get the next rowid assigned automatically.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_DISPLAY = "display";
    /**
     * code and display are also written as literal strings in writeBeardLengths and
     * writeSpurLengths, so renaming these constants alone would leave those inserts pointing at
     * the old column names.
     */
    private static final String KEY_CODE = "code";
    private static final String KEY_CONFIRMATION_CODE = "confirmation_code";
    private static final String KEY_CONSERVATION_ID = "conservation_id";
    private static final String KEY_BEARD_LENGTH = "beardLength";
    private static final String KEY_SPUR_LENGTH_LEFT = "spurLengthLeft";
    private static final String KEY_SPUR_LENGTH_RIGHT = "spurLengthRight";

    /**
     * No key column: each row holds a county name and that county's locations as one JSON array
     * string, written by writeCountiesColumn and parsed back by readCountiesTable.
     */
    private static final String CREATE_TABLE_COUNTIES = "CREATE TABLE IF NOT EXISTS counties("
            + KEY_COUNTY + " TEXT," + KEY_LOCATIONS + " TEXT)";

    /**
     * id is the primary key, so inserting a land owner whose id is already present makes
     * SQLiteDatabase.insert fail for that row and return -1 instead of throwing.
     */
    private static final String CREATE_TABLE_LANDOWNERS = "CREATE TABLE IF NOT EXISTS landowners("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_LANDTYPE + " TEXT,"
            + KEY_SORT_ORDER + " INTEGER," + KEY_HAS_LOCATIONS
            + " INTEGER," + KEY_HARVEST_ALLOWED + " INTEGER)";

    /**
     * Start and close dates are kept as TEXT exactly as given; nothing in this helper parses or
     * compares them.
     */
    private static final String CREATE_TABLE_SEASONS = "CREATE TABLE IF NOT EXISTS seasons(" + KEY_ID + " INTEGER PRIMARY KEY,"
            + KEY_GAME + " TEXT," + KEY_START_DATE + " TEXT,"
            + KEY_CLOSE_DATE + " TEXT," + KEY_EXTENDED_DAYS + " INTEGER)";

    /**
     * landowner and harvestLocationID are declared TEXT but written as ints; text affinity stores
     * them as text, so 5 is kept as 5 in text form and Cursor.getInt converts it back when read.
     */
    private static final String CREATE_TABLE_DEER = "CREATE TABLE IF NOT EXISTS deer("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HARVEST_DATE
            + " TEXT," + KEY_SUBMISSION_DATE_TIME + " TEXT," + KEY_GAME
            + " TEXT," + KEY_COUNTY + " TEXT," + KEY_LANDOWNER + " TEXT,"
            + KEY_LOCATION_ID + " TEXT," + KEY_HARVEST_LOCATION_ID
            + " TEXT," + KEY_GENDER + " TEXT," + KEY_NUMBER_OF_POINTS_RIGHT
            + " INTEGER," + KEY_NUMBER_OF_POINTS_LEFT + " INTEGER)";

    /**
     * Same layout as the deer table, with age in place of gender and three length columns in place
     * of the two point counts.
     */
    private static final String CREATE_TABLE_TURKEY = "CREATE TABLE IF NOT EXISTS turkey("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HARVEST_DATE
            + " TEXT," + KEY_SUBMISSION_DATE_TIME + " TEXT," + KEY_GAME
            + " TEXT," + KEY_COUNTY + " TEXT," + KEY_LANDOWNER + " TEXT,"
            + KEY_LOCATION_ID + " TEXT," + KEY_HARVEST_LOCATION_ID
            + " TEXT," + KEY_AGE + " TEXT," + KEY_BEARD_LENGTH
            + " INTEGER," + KEY_SPUR_LENGTH_LEFT + " INTEGER,"
            + KEY_SPUR_LENGTH_RIGHT + " INTEGER)";

    /**
     * Holds fewer columns than the deer table: no submission time, county, land owner or location,
     * so records read back from it carry a null county and zero ids.
     */
    private static final String CREATE_TABLE_DEER_CACHED = "CREATE TABLE IF NOT EXISTS deer_cached("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_HARVEST_DATE
            + " TEXT," + KEY_GAME + " TEXT," + KEY_NUMBER_OF_POINTS_RIGHT
            + " INTEGER," + KEY_NUMBER_OF_POINTS_LEFT + " INTEGER,"
            + KEY_CONFIRMATION_CODE + " TEXT," + KEY_CONSERVATION_ID
            + " TEXT)";

    /**
     * Turkey counterpart of deer_cached: lengths instead of point counts, and likewise no county,
     * land owner or location columns.
     */
    private static final String CREATE_TABLE_TURKEY_CACHED = "CREATE TABLE IF NOT EXISTS "
            + TABLE_TURKEY_CACHED + "(" + KEY_ID
            + " INTEGER PRIMARY KEY," + KEY_HARVEST_DATE + " TEXT,"
            + KEY_GAME + " TEXT," + KEY_BEARD_LENGTH + " INTEGER,"
            + KEY_SPUR_LENGTH_LEFT + " INTEGER," + KEY_SPUR_LENGTH_RIGHT
            + " INTEGER," + KEY_CONFIRMATION_CODE + " TEXT,"
            + KEY_CONSERVATION_ID + " TEXT)";

    /**
     * code is TEXT, but the length writers store ints and the readers use getInt, so a code such
     * as 3 is stored in text form and comes back as the int 3.
     */
    private static final String CREATE_TABLE_BEARD_LENGTHS = "CREATE TABLE IF NOT EXISTS " + TABLE_BEARD_LENGTHS + "(" + KEY_DISPLAY + " TEXT," + KEY_CODE + " TEXT)";
    private static final String CREATE_TABLE_SPUR_LENGTHS = "CREATE TABLE IF NOT EXISTS " + TABLE_SPUR_LENGTHS + "(" + KEY_DISPLAY + " TEXT," + KEY_CODE + " TEXT)";

    /**
     * Opening is lazy: the file is not touched until the first getReadableDatabase or
     * getWritableDatabase call, and that is when onCreate or onUpgrade run.
     */
    public HarvestReportingDBHelper(Context context) {
        super(context, DBNAME, null, DBVERSION);

    }

    /**
     * Runs when the database file does not yet exist; every statement uses IF NOT EXISTS, so
     * running one against a table that is already present does nothing instead of failing.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_COUNTIES);
        db.execSQL(CREATE_TABLE_LANDOWNERS);
        db.execSQL(CREATE_TABLE_SEASONS);
        db.execSQL(CREATE_TABLE_DEER);
        db.execSQL(CREATE_TABLE_TURKEY);
        db.execSQL(CREATE_TABLE_DEER_CACHED);
        db.execSQL(CREATE_TABLE_TURKEY_CACHED);
        db.execSQL(CREATE_TABLE_BEARD_LENGTHS);
        db.execSQL(CREATE_TABLE_SPUR_LENGTHS);
    }

    /**
     * Ignores both version numbers: any upgrade drops all nine tables, including stored reports
     * and cached records, and rebuilds the empty schema through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COUNTIES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANDOWNERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEASONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TURKEY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEER_CACHED);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TURKEY_CACHED);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BEARD_LENGTHS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPUR_LENGTHS);
        onCreate(db);

    }

    /**
     * Deer report held in memory; its fields are package-private and read directly by
     * writeDeerColumn and toEmailDeer. email is not a deer table column and is filled from shared
     * preferences by readDeerTable. The defaults are empty strings, game DEER and zero numbers, so
     * unset fields are written with those values.
     */
    public static class HarvestReport {
        String harvestDate = "", submissionDateTime = "", email = "", game = "DEER", county = "";
        int landowner = 0, harvestLocationID = 0;
        String gender = "";
        int numberOfPointsRight = 0, numberOfPointsLeft = 0;
    }

    /**
     * Same fields as HarvestReport except that the land owner field is spelled landOwner;
     * toEmailDeer copies one into the other field by field, so a field added to one type also has
     * to be added to the other and to the converter.
     */
    public static class HarvestReportEmail {
        String harvestDate = "", submissionDateTime = "", email = "", game = "DEER", county = "";
        int landOwner = 0, harvestLocationID = 0;
        String gender = "";
        int numberOfPointsRight = 0, numberOfPointsLeft = 0;
    }

    /**
     * Turkey counterpart of HarvestReport: age replaces gender, and beard, leftSpur and rightSpur
     * replace the point counts, mapped to the beardLength, spurLengthLeft and spurLengthRight
     * columns.
     */
    public static class TurkeyHarvestReport {
        String harvestDate = "", submissionDateTime = "", email = "",
                game = "TURKEY", county = "";
        int landowner = 0, harvestLocationID = 0;
        String age = "";
        int beard = 0, leftSpur = 0, rightSpur = 0;
    }

    /**
     * Target of toEmailTurkey, which fills it field for field from a TurkeyHarvestReport.
     */
    public static class TurkeyHarvestReportEmail {
        String harvestDate = "", submissionDateTime = "", email = "",
                game = "TURKEY", county = "";
        int landowner = 0, harvestLocationID = 0;
        String age = "";
        int beard = 0, leftSpur = 0, rightSpur = 0;
    }

    /**
     * One row type for both cached tables: deer records use the point counts, turkey records use
     * the beard and spur lengths, and the set that does not apply keeps its zero default.
     */
    public static class ReportRecord {
        String harvestDate = "";
        String game = "";
        int numberOfPointsLeft = 0;
        int numberOfPointsRight = 0;
        String confirmationCode = "";
        String conservationID = "";

        String county = "";
        int landowner = 0, harvestLocationID = 0;
        int beardLength = 0, spurLengthLeft = 0, spurLengthRight = 0;

        /**
         * Sets only date, game, points and codes; county stays an empty string and the land owner
         * and location fields stay 0. The left point count comes before the right.
         */
        public ReportRecord(String harvestDate, String game,
                            int numberOfPointsLeft, int numberOfPointsRight,
                            String confirmationCode, String conservationID) {
            this.harvestDate = harvestDate;
            this.game = game;
            this.numberOfPointsLeft = numberOfPointsLeft;
            this.numberOfPointsRight = numberOfPointsRight;
            this.confirmationCode = confirmationCode;
            this.conservationID = conservationID;
        }

        /**
         * Turkey form, with lengths in the order beard, left spur, right spur. It differs from the
         * nine-argument deer form only in argument count, so a call that drops one of the five
         * ints resolves to the deer constructor and puts the values into point fields.
         */
        public ReportRecord(String harvestDate, String game, String county,
                            int landowner, int harvestLocationID, int beardLength,
                            int spurLengthLeft, int spurLengthRight,
                            String confirmationCode, String conservationID) {
            this.harvestDate = harvestDate;
            this.game = game;
            this.county = county;
            this.landowner = landowner;
            this.harvestLocationID = harvestLocationID;
            this.beardLength = beardLength;
            this.spurLengthLeft = spurLengthLeft;
            this.spurLengthRight = spurLengthRight;
            this.confirmationCode = confirmationCode;
            this.conservationID = conservationID;
        }

        /**
         * Deer form with location fields; as in the six-argument form, the left point count comes
         * before the right.
         */
        public ReportRecord(String harvestDate, String game, String county,
                            int landowner, int harvestLocationID,
                            int numberOfPointsLeft, int numberOfPointsRight,
                            String confirmationCode, String conservationID) {
            this.harvestDate = harvestDate;
            this.game = game;
            this.county = county;
            this.landowner = landowner;
            this.harvestLocationID = harvestLocationID;
            this.numberOfPointsLeft = numberOfPointsLeft;
            this.numberOfPointsRight = numberOfPointsRight;
            this.confirmationCode = confirmationCode;
            this.conservationID = conservationID;
        }
    }

    /**
     * Appends one row per county without emptying the table first, so writing the same list twice
     * leaves every county in the table twice and readCountiesTable returns both copies. Each
     * county's locations go through toJsonObject into a single JSON array string; a county with
     * two locations stores a two-element array.
     */
    public void writeCountiesColumn(List<County> counties) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;
        for (int i = 0; i < counties.size(); i++) {
            values = new ContentValues();
            values.put(KEY_COUNTY, counties.get(i).getCounty());

            // An empty locations list is stored as an empty JSON array, which reads back as an
            // empty location list.
            JSONArray locationsArray = new JSONArray();
            for (int j = 0; j < counties.get(i).getLocations().size(); j++) {
                locationsArray.put(counties.get(i).getLocations().get(j).toJsonObject());
            }

            values.put(KEY_LOCATIONS, locationsArray.toString());
            db.insert(TABLE_COUNTIES, null, values);
        }
    }

    /**
     * Rebuilds each County from its row and turns the stored JSON array back into HarvestLocation
     * objects through fromJsonObject. Rows come back in whatever order SQLite yields, since there
     * is no ORDER BY.
     */
    public List<County> readCountiesTable() {
        List<County> counties = new ArrayList<County>();
        String query = "SELECT * FROM " + TABLE_COUNTIES;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            County county = new County();
            county.setCounty(c.getString(c.getColumnIndex(KEY_COUNTY)));
            ArrayList<HarvestLocation> locationData = new ArrayList<HarvestLocation>();

            // A JSON parse failure is printed and swallowed: setLocations is then skipped, and the
            // county is still added with whatever locations County holds by default.
            try {
                JSONArray jArray = new JSONArray(c.getString(c.getColumnIndex(KEY_LOCATIONS)));
                if (jArray != null) {
                    for (int i = 0; i < jArray.length(); i++) {
                        locationData.add(HarvestLocation.fromJsonObject(jArray.getJSONObject(i)));
                    }
                }

                county.setLocations(locationData);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            counties.add(county);
        }

        c.close();
        return counties;
    }

    /**
     * Appends each land owner with its own id as primary key; the table is not emptied first, so
     * an id already present makes that one insert fail and return -1 while the remaining land
     * owners are still inserted.
     */
    public void writeLandOwnersColumn(List<LandOwner> landOwners) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values;

        for (int i = 0; i < landOwners.size(); i++) {
            values = new ContentValues();
            values.put(KEY_ID, landOwners.get(i).getId());
            values.put(KEY_LANDTYPE, landOwners.get(i).getLandType());
            values.put(KEY_SORT_ORDER, landOwners.get(i).getSortOrder());
            values.put(KEY_HAS_LOCATIONS, landOwners.get(i).getHasLocations());
            values.put(KEY_HARVEST_ALLOWED, landOwners.get(i).getHarvestAllowed());
            db.insert(TABLE_LANDOWNERS, null, values);
        }
    }

    /**
     * Reads every land owner in the table's natural order; sortOrder is loaded into each object
     * but not applied here, so any sorting by it is up to the caller.
     */
    public List<LandOwner> readLandOwnerTable() {
        List<LandOwner> landOwners = new ArrayList<LandOwner>();
        String query = "SELECT * FROM " + TABLE_LANDOWNERS;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            LandOwner landOwner = new LandOwner();
            landOwner.setId(c.getInt(c.getColumnIndex(KEY_ID)));
            landOwner.setLandType(c.getString(c.getColumnIndex(KEY_LANDTYPE)));
            landOwner.setSortOrder(c.getInt(c.getColumnIndex(KEY_SORT_ORDER)));
            // hasLocations is read with getString although the column is INTEGER, so a stored 1
            // comes back as the string form of 1; harvestAllowed on the next line is read as an
            // int.
            landOwner.setHasLocations(c.getString(c.getColumnIndex(KEY_HAS_LOCATIONS)));
            landOwner.setHarvestAllowed(c.getInt(c.getColumnIndex(KEY_HARVEST_ALLOWED)));

            landOwners.add(landOwner);
        }

        c.close();
        return landOwners;
    }

    /**
     * Adds one deer report as a new row with an auto-assigned id, leaving out the email.
     * deleteDeerReport later matches the row by its submissionDateTime, so two reports with the
     * same submission time are deleted together.
     */
    public void writeDeerColumn(HarvestReport harvestReport) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HARVEST_DATE, harvestReport.harvestDate);
        values.put(KEY_SUBMISSION_DATE_TIME, harvestReport.submissionDateTime);
        values.put(KEY_GAME, harvestReport.game);
        values.put(KEY_LANDOWNER, harvestReport.landowner);
        values.put(KEY_HARVEST_LOCATION_ID, harvestReport.harvestLocationID);
        values.put(KEY_COUNTY, harvestReport.county);
        values.put(KEY_GENDER, harvestReport.gender);
        values.put(KEY_NUMBER_OF_POINTS_RIGHT, harvestReport.numberOfPointsRight);
        values.put(KEY_NUMBER_OF_POINTS_LEFT, harvestReport.numberOfPointsLeft);
        db.insert(TABLE_DEER, null, values);

    }

    /**
     * Stores only what a cached deer record keeps: date, game, both point counts and the
     * confirmation and conservation codes. The county, land owner and location held in the
     * ReportRecord are not written.
     */
    public void writeDeerColumnCached(ReportRecord report) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HARVEST_DATE, report.harvestDate);
        values.put(KEY_GAME, report.game);
        values.put(KEY_NUMBER_OF_POINTS_RIGHT, report.numberOfPointsRight);
        values.put(KEY_NUMBER_OF_POINTS_LEFT, report.numberOfPointsLeft);
        values.put(KEY_CONFIRMATION_CODE, report.confirmationCode);
        values.put(KEY_CONSERVATION_ID, report.conservationID);
        db.insert(TABLE_DEER_CACHED, null, values);

    }

    /**
     * Empties the deer table by dropping and recreating it instead of deleting rows, which also
     * makes ids start again from 1.
     */
    public void clearDeerTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEER);
        db.execSQL(CREATE_TABLE_DEER);
    }

    /**
     * Deletes the deer reports with the given submission time and keeps every other row.
     */
    public void deleteDeerReport(String submissionDateTime) {
        this.getWritableDatabase().delete(TABLE_DEER, KEY_SUBMISSION_DATE_TIME + " = ?", new String[]{submissionDateTime});
    }

    /**
     * Same drop-and-recreate emptying for the cached deer table, which restarts its ids as well.
     */
    public void clearDeerTableCached() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DEER_CACHED);
        db.execSQL(CREATE_TABLE_DEER_CACHED);
    }

    /**
     * Loads every stored deer report and gives each the email saved under the email key of the
     * HarvestReportPreferences preferences, or an empty string if none is saved. The preferences
     * are reached through the static LibraryApplication.context, so that context has to be
     * available when this runs.
     */
    public List<HarvestReport> readDeerTable() {
        SharedPreferences accountPreferences = LibraryApplication.context.getSharedPreferences("HarvestReportPreferences",
                Context.MODE_PRIVATE);
        String email = accountPreferences.getString("email", "");
        List<HarvestReport> reports = new ArrayList<HarvestReport>();
        String query = "SELECT * FROM " + TABLE_DEER;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            HarvestReport report = new HarvestReport();

            report.harvestDate = c.getString(c.getColumnIndex(KEY_HARVEST_DATE));
            report.email = email;
            report.submissionDateTime = c.getString(c.getColumnIndex(KEY_SUBMISSION_DATE_TIME));
            report.game = c.getString(c.getColumnIndex(KEY_GAME));
            report.county = c.getString(c.getColumnIndex(KEY_COUNTY));
            // These values sit in TEXT columns; getInt converts the stored text back, so text 12
            // becomes the int 12.
            report.landowner = c.getInt(c.getColumnIndex(KEY_LANDOWNER));
            report.harvestLocationID = c.getInt(c.getColumnIndex(KEY_HARVEST_LOCATION_ID));
            report.gender = c.getString(c.getColumnIndex(KEY_GENDER));
            report.numberOfPointsRight = c.getInt(c.getColumnIndex(KEY_NUMBER_OF_POINTS_RIGHT));
            report.numberOfPointsLeft = c.getInt(c.getColumnIndex(KEY_NUMBER_OF_POINTS_LEFT));

            reports.add(report);
        }

        c.close();
        return reports;
    }

    /**
     * Rebuilds cached deer records through the nine-argument constructor. deer_cached has no
     * county, land owner or location columns, so those come back as null and 0; county is null
     * here, not the empty string the six-argument constructor would leave.
     */
    public List<ReportRecord> readDeerTableCached() {
        List<ReportRecord> reports = new ArrayList<ReportRecord>();
        String query = "SELECT * FROM " + TABLE_DEER_CACHED;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            String harvestDate = c.getString(c.getColumnIndex(KEY_HARVEST_DATE));
            String game = c.getString(c.getColumnIndex(KEY_GAME));
            int numberOfPointsRight = c.getInt(c.getColumnIndex(KEY_NUMBER_OF_POINTS_RIGHT));
            int numberOfPointsLeft = c.getInt(c.getColumnIndex(KEY_NUMBER_OF_POINTS_LEFT));
            String confirmationCode = c.getString(c.getColumnIndex(KEY_CONFIRMATION_CODE));
            String conservationID = c.getString(c.getColumnIndex(KEY_CONSERVATION_ID));
            String county = null;
            int landowner = 0;
            int harvestLocationID = 0;
            // Points are passed left before right to match that constructor's parameter order.
            reports.add(new ReportRecord(harvestDate, game, county, landowner, harvestLocationID,
                    numberOfPointsLeft, numberOfPointsRight, confirmationCode, conservationID));
        }

        c.close();
        return reports;
    }

    /**
     * Copies a deer report into a HarvestReportEmail field by field. The email comes from the
     * argument, not from report.email, so the result carries the passed address even if the report
     * holds a different one.
     */
    public static HarvestReportEmail toEmailDeer(String email, HarvestReport report) {
        HarvestReportEmail reportEmail = new HarvestReportEmail();
        reportEmail.harvestDate = report.harvestDate;
        reportEmail.submissionDateTime = report.submissionDateTime;
        reportEmail.email = email;
        reportEmail.game = report.game;
        reportEmail.county = report.county;
        reportEmail.landOwner = report.landowner;
        reportEmail.harvestLocationID = report.harvestLocationID;
        reportEmail.gender = report.gender;
        reportEmail.numberOfPointsRight = report.numberOfPointsRight;
        reportEmail.numberOfPointsLeft = report.numberOfPointsLeft;
        return reportEmail;
    }

    /**
     * Turkey counterpart of writeDeerColumn: age and the three lengths take the place of gender
     * and the point counts, and the email is again not stored.
     */
    public void writeTurkeyColumn(TurkeyHarvestReport harvestReport) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HARVEST_DATE, harvestReport.harvestDate);
        values.put(KEY_SUBMISSION_DATE_TIME, harvestReport.submissionDateTime);
        values.put(KEY_GAME, harvestReport.game);
        values.put(KEY_LANDOWNER, harvestReport.landowner);
        values.put(KEY_HARVEST_LOCATION_ID, harvestReport.harvestLocationID);
        values.put(KEY_COUNTY, harvestReport.county);
        values.put(KEY_AGE, harvestReport.age);
        values.put(KEY_BEARD_LENGTH, harvestReport.beard);
        values.put(KEY_SPUR_LENGTH_LEFT, harvestReport.leftSpur);
        values.put(KEY_SPUR_LENGTH_RIGHT, harvestReport.rightSpur);
        db.insert(TABLE_TURKEY, null, values);

    }

    /**
     * Keeps date, game, the two codes and the three lengths; the record's county, land owner,
     * location and point counts are not written.
     */
    public void writeTurkeyColumnCached(ReportRecord report) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_HARVEST_DATE, report.harvestDate);
        values.put(KEY_GAME, report.game);
        values.put(KEY_CONFIRMATION_CODE, report.confirmationCode);
        values.put(KEY_CONSERVATION_ID, report.conservationID);
        values.put(KEY_BEARD_LENGTH, report.beardLength);
        values.put(KEY_SPUR_LENGTH_LEFT, report.spurLengthLeft);
        values.put(KEY_SPUR_LENGTH_RIGHT, report.spurLengthRight);
        db.insert(TABLE_TURKEY_CACHED, null, values);
    }

    /**
     * Empties the turkey table by drop and recreate, which restarts its ids from 1.
     */
    public void clearTurkeyTable() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TURKEY);
        db.execSQL(CREATE_TABLE_TURKEY);
    }

    /**
     * Deletes the turkey reports with the given submission time and keeps every other row.
     */
    public void deleteTurkeyReport(String submissionDateTime) {
        // Matches on submissiondatetime only, so every turkey row sharing that value is removed in
        // one call, and a value with no match removes nothing.
        this.getWritableDatabase().delete(TABLE_TURKEY, KEY_SUBMISSION_DATE_TIME + " = ?", new String[]{submissionDateTime});
    }

    /**
     * Same drop-and-recreate emptying for the cached turkey table.
     */
    public void clearTurkeyTableCached() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TURKEY_CACHED);
        db.execSQL(CREATE_TABLE_TURKEY_CACHED);
    }

    /**
     * Same flow as readDeerTable: the email is read from shared preferences once before the loop
     * and set on every turkey report built from the rows.
     */
    public List<TurkeyHarvestReport> readTurkeyTable() {
        SharedPreferences accountPreferences = LibraryApplication.context.getSharedPreferences("HarvestReportPreferences",
                Context.MODE_PRIVATE);
        String email = accountPreferences.getString("email", "");
        List<TurkeyHarvestReport> reports = new ArrayList<TurkeyHarvestReport>();
        String query = "SELECT * FROM " + TABLE_TURKEY;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            TurkeyHarvestReport report = new TurkeyHarvestReport();

            report.harvestDate = c.getString(c.getColumnIndex(KEY_HARVEST_DATE));
            report.submissionDateTime = c.getString(c.getColumnIndex(KEY_SUBMISSION_DATE_TIME));

            report.email = email;

            report.game = c.getString(c.getColumnIndex(KEY_GAME));
            report.landowner = c.getInt(c.getColumnIndex(KEY_LANDOWNER));
            report.harvestLocationID = c.getInt(c.getColumnIndex(KEY_HARVEST_LOCATION_ID));
            report.county = c.getString(c.getColumnIndex(KEY_COUNTY));
            report.age = c.getString(c.getColumnIndex(KEY_AGE));
            report.beard = c.getInt(c.getColumnIndex(KEY_BEARD_LENGTH));
            report.leftSpur = c.getInt(c.getColumnIndex(KEY_SPUR_LENGTH_LEFT));
            report.rightSpur = c.getInt(c.getColumnIndex(KEY_SPUR_LENGTH_RIGHT));

            reports.add(report);
        }

        c.close();
        return reports;
    }

    /**
     * Uses the ten-argument constructor with the lengths in beard, left, right order; county comes
     * back null and land owner and location as 0 because turkey_cache does not store them.
     */
    public List<ReportRecord> readTurkeyTableCached() {
        List<ReportRecord> reports = new ArrayList<ReportRecord>();
        String query = "SELECT * FROM " + TABLE_TURKEY_CACHED;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            String harvestDate = c.getString(c.getColumnIndex(KEY_HARVEST_DATE));
            String game = c.getString(c.getColumnIndex(KEY_GAME));
            int beardLength = c.getInt(c.getColumnIndex(KEY_BEARD_LENGTH));
            int spurLengthLeft = c.getInt(c.getColumnIndex(KEY_SPUR_LENGTH_LEFT));
            int spurLengthRight = c.getInt(c.getColumnIndex(KEY_SPUR_LENGTH_RIGHT));
            String confirmationCode = c.getString(c.getColumnIndex(KEY_CONFIRMATION_CODE));
            String conservationID = c.getString(c.getColumnIndex(KEY_CONSERVATION_ID));
            String county = null;
            int landowner = 0;
            int harvestLocationID = 0;

            reports.add(new ReportRecord(harvestDate, game, county, landowner, harvestLocationID, beardLength,
                    spurLengthLeft, spurLengthRight, confirmationCode, conservationID));
        }

        c.close();
        return reports;
    }

    /**
     * Appends the length classes using literal column and table names that match KEY_CODE,
     * KEY_DISPLAY and TABLE_BEARD_LENGTHS. The table has no key and is not cleared first, so a
     * repeated write doubles every entry.
     */
    public void writeBeardLengths(List<LengthClass> beardLengths) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < beardLengths.size(); i++) {
            LengthClass currentLengthClass = beardLengths.get(i);
            ContentValues values = new ContentValues();
            values.put("code", currentLengthClass.getCode());
            values.put("display", currentLengthClass.getDisplay());
            db.insert("beardLengths", null, values);
        }
    }

    /**
     * Always returns at least one element: a placeholder with code 0 and display Select goes
     * first, followed by the stored classes. A table with three rows gives a list of four, and
     * stored row k ends up at index k+1.
     */
    public List<LengthClass> readBeardLengths() {
        List<LengthClass> beardLengths = new ArrayList<LengthClass>();
        LengthClass defaultLengthClass = new LengthClass();
        defaultLengthClass.setCode(0);
        defaultLengthClass.setDisplay("Select");
        beardLengths.add(defaultLengthClass);

        String query = "SELECT * FROM " + TABLE_BEARD_LENGTHS;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            LengthClass currentLengthClass = new LengthClass();
            currentLengthClass.setCode(c.getInt(c.getColumnIndex(KEY_CODE)));
            currentLengthClass.setDisplay(c.getString(c.getColumnIndex(KEY_DISPLAY)));

            beardLengths.add(currentLengthClass);
        }

        c.close();
        return beardLengths;

    }

    /**
     * Same append-only write as writeBeardLengths, into the spurLengths table.
     */
    public void writeSpurLengths(List<LengthClass> spurLengths) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (int i = 0; i < spurLengths.size(); i++) {
            LengthClass currentLengthClass = spurLengths.get(i);
            ContentValues values = new ContentValues();
            values.put("code", currentLengthClass.getCode());
            values.put("display", currentLengthClass.getDisplay());
            db.insert("spurLengths", null, values);
        }
    }

    /**
     * Same placeholder-first layout as readBeardLengths: index 0 holds code 0 with display Select,
     * and stored spur lengths follow from index 1.
     */
    public List<LengthClass> readSpurLengths() {
        List<LengthClass> spurLengths = new ArrayList<LengthClass>();
        LengthClass defaultLengthClass = new LengthClass();
        defaultLengthClass.setCode(0);
        defaultLengthClass.setDisplay("Select");
        spurLengths.add(defaultLengthClass);

        String query = "SELECT * FROM " + TABLE_SPUR_LENGTHS;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {
            LengthClass currentLengthClass = new LengthClass();
            currentLengthClass.setCode(c.getInt(c.getColumnIndex(KEY_CODE)));
            currentLengthClass.setDisplay(c.getString(c.getColumnIndex(KEY_DISPLAY)));

            spurLengths.add(currentLengthClass);
        }

        c.close();
        return spurLengths;

    }

    /**
     * Copies a turkey report field by field, taking the email from the argument rather than from
     * report.email.
     */
    public static TurkeyHarvestReportEmail toEmailTurkey(String email, TurkeyHarvestReport report) {
        TurkeyHarvestReportEmail reportEmail = new TurkeyHarvestReportEmail();
        reportEmail.harvestDate = report.harvestDate;
        reportEmail.submissionDateTime = report.submissionDateTime;
        reportEmail.email = email;
        reportEmail.game = report.game;
        reportEmail.county = report.county;
        reportEmail.landowner = report.landowner;
        reportEmail.harvestLocationID = report.harvestLocationID;
        reportEmail.age = report.age;
        reportEmail.beard = report.beard;
        reportEmail.leftSpur = report.leftSpur;
        reportEmail.rightSpur = report.rightSpur;

        return reportEmail;
    }

    /**
     * One season: the game, start and close dates kept as plain strings, and a count of extended
     * days. This is the row type writeSeasonsColumn takes and readSeasonsTable returns.
     */
    public static class Seasons {
        String game = "", startDate = "", closeDate = "";
        int extendedDays = 0;

        public Seasons(String game, String startDate, String closeDate,
                       int extendedDays) {
            this.game = game;
            this.startDate = startDate;
            this.closeDate = closeDate;
            this.extendedDays = extendedDays;
        }
    }

    /**
     * Replaces instead of appending: the seasons table is dropped and recreated before the list is
     * inserted, so afterwards it holds exactly the given seasons, and an empty list leaves it
     * empty.
     */
    public void writeSeasonsColumn(List<Seasons> seasons) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEASONS);
        db.execSQL(CREATE_TABLE_SEASONS);

        for (int i = 0; i < seasons.size(); i++) {
            ContentValues values = new ContentValues();
            values.put(KEY_GAME, seasons.get(i).game);
            values.put(KEY_START_DATE, seasons.get(i).startDate);
            values.put(KEY_CLOSE_DATE, seasons.get(i).closeDate);
            values.put(KEY_EXTENDED_DAYS, seasons.get(i).extendedDays);
            db.insert(TABLE_SEASONS, null, values);

        }
    }

    /**
     * Returns every stored season in whatever order SQLite yields without an ORDER BY, or an empty
     * list if none are stored.
     */
    public List<Seasons> readSeasonsTable() {

        List<Seasons> seasons = new ArrayList<Seasons>();
        String query = "SELECT * FROM " + TABLE_SEASONS;
        Cursor c = this.getReadableDatabase().rawQuery(query, null);

        while (c.moveToNext()) {

            String game = c.getString(c.getColumnIndex(KEY_GAME));
            String startDate = c.getString(c.getColumnIndex(KEY_START_DATE));
            String closeDate = c.getString(c.getColumnIndex(KEY_CLOSE_DATE));
            int extendedDays = c.getInt(c.getColumnIndex(KEY_EXTENDED_DAYS));
            seasons.add(new Seasons(game, startDate, closeDate, extendedDays));

        }
        c.close();
        return seasons;

    }

}
