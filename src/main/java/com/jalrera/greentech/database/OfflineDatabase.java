/*
 * Keeps a field app's data on the device in one SQLite store, so it can be written while offline
 * and read back for upload. It holds location samples, check-ins and check-outs, visits and
 * claims, plus lookup lists of travel modes and statuses. Writers turn plain strings or model
 * getters into ContentValues and insert one row per call. Readers run a query, walk the cursor and
 * rebuild model objects column by column by name, so the column names in onCreate, the put calls
 * and the getColumnIndex calls must match exactly. Rows tagged with a sync value (VisitList.Sync,
 * Claims.SyncStatus) are filtered and counted by that tag, then updated or deleted.
 */
package com.jalrera.greentech.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalrera.greentech.database.OfflineModels.AttendenceList;
import com.jalrera.greentech.model.MotData;
import com.jalrera.greentech.model.ClaimEntryModel;
import com.jalrera.greentech.model.ProblemStatus;
import com.jalrera.greentech.model.UserLocDataModel;
import com.jalrera.greentech.model.VisitStatus;
import com.jalrera.greentech.model.VisitsModel;
import com.jalrera.greentech.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * Every method asks the helper for a database on each call instead of keeping a handle, and no
 * rows are cached, so each read reflects the table at the moment of the call.
 */
public class OfflineDatabase extends SQLiteOpenHelper {


    /**
     * Name of the database file on the device; changing it makes the helper open and create a
     * different file.
     */
    private static final String DATABASE_NAME = "travelizelite.db";

    /**
     * SQLiteOpenHelper compares this with the version stored in an existing file and calls
     * onUpgrade when this value is higher. onCreate runs only when the file does not exist yet, so
     * a table added to onCreate does not appear in a file that was already created.
     */
    private static final int DATABASE_VERSION = 3;
    /**
     * This exact spelling is the live table name used by every location query, so the value must
     * stay as written.
     */
    private static final String OFFLINE_LOC_TABEL = "OFFLINE_LOC_TABEL";
    private static final String OFFLINE_LOC_ID = "OFFLINE_LOC_ID";
    private static final String OFFLINE_LOC_USER_ID = "OFFLINE_LOC_USER_ID";
    private static final String OFFLINE_LOC_LONGITUDE = "OFFLINE_LOC_LONGITUDE";
    private static final String OFFLINE_LOC_LATITUDE = "OFFLINE_LOC_LATITUDE";
    private static final String OFFLINE_LOC_BATTERY_STRENGTH = "OFFLINE_LOC_BATTERY_STRENGTH";
    private static final String OFFLINE_LOC_NETWORK_STRENGTH = "OFFLINE_LOC_NETWORK_STRENGTH";
    private static final String OFFLINE_LOC_DECODED_ADDRESS = "OFFLINE_LOC_DECODED_ADDRESS";
    /**
     * Declared with no type but with DEFAULT CURRENT_TIMESTAMP, so a row inserted without this
     * column gets SQLite's current time as text. addUserLocToDbWhenUserisOffline always puts a
     * value here, even a null one, so the default never applies on that path.
     */
    private static final String OFFLINE_LOC_TIME_STAMP = "OFFLINE_LOC_TIME_STAMP";
    private static final String OFFLINE_LOC_BATTERY_TEMP = "OFFLINE_LOC_BATTERY_TEMP";
    private static final String OFFLINE_LOC_IS_OFFLINE = "OFFLINE_LOC_IS_OFFLINE";
    private static final String OFFLINE_LOC_NETWORK_TYPE = "OFFLINE_LOC_NETWORK_TYPE";
    /**
     * Table of last check-out entries, holding only an autoincrement id and a type string.
     */
    private static final String LAST_CHECK_OUT_TABLE = "LAST_CHECK_OUT";
    /**
     * Used only when reading check-ins and check-outs, to stamp each row with the user id held in
     * preferences.
     */
    private Context context;


    public OfflineDatabase(Context context) {
        // The super constructor only records the name and version. The file is opened, and
        // onCreate runs, on the first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // All CREATE statements share one try block, so a failure in one skips every statement
        // after it. Because the exception is caught and only printed, the helper still treats
        // creation as finished and stores the version.
        try {
            // OFFLINE_LOC_ID autoincrements, so rows always differ at least in their id. Every
            // other column is TEXT, except the timestamp.
            String CREATE_USER_LOC_TABLE = "CREATE TABLE " + OFFLINE_LOC_TABEL + "("
                    + OFFLINE_LOC_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + OFFLINE_LOC_USER_ID + " "
                    + " TEXT,"
                    + OFFLINE_LOC_LONGITUDE + " TEXT," + OFFLINE_LOC_LATITUDE + " TEXT," + OFFLINE_LOC_BATTERY_STRENGTH + " TEXT,"
                    + OFFLINE_LOC_NETWORK_STRENGTH + " TEXT,"
                    + OFFLINE_LOC_DECODED_ADDRESS + " TEXT,"
                    + OFFLINE_LOC_TIME_STAMP + " DEFAULT CURRENT_TIMESTAMP," + OFFLINE_LOC_BATTERY_TEMP + " TEXT,"
                    + OFFLINE_LOC_IS_OFFLINE + " TEXT,"
                    + OFFLINE_LOC_NETWORK_TYPE + " TEXT" + ");";
            // The location table is created first; if this statement throws, none of the other
            // tables are created.
            db.execSQL(CREATE_USER_LOC_TABLE);
            db.execSQL("CREATE TABLE " + LAST_CHECK_OUT_TABLE + "(id INTEGER PRIMARY KEY AUTOINCREMENT,type TEXT);");

            // Only this statement has IF NOT EXISTS; each of the others throws if its table
            // already exists.
            db.execSQL("CREATE TABLE IF NOT EXISTS NewModeOfTravel(id INTEGER PRIMARY KEY AUTOINCREMENT,MotID TEXT,MotName TEXT,MotType TEXT);");
            // Check-in rows store everything as TEXT, including coordinates and battery
            // percentage, so callers pass these values already formatted as strings.
            db.execSQL("CREATE TABLE Offline_CheckIn(id INTEGER PRIMARY KEY AUTOINCREMENT,CheckInTime TEXT,CheckIn_Latitude TEXT,CheckIn_Longitude TEXT,CheckIn_Location TEXT,CheckIn_IsMock TEXT,CheckIn_BatteryPerc TEXT,CheckIn_SignalStrength TEXT,CheckIn_NetworkType TEXT,CheckIn_RefeId TEXT);");
            db.execSQL("CREATE TABLE Offline_CheckOut(id INTEGER PRIMARY KEY AUTOINCREMENT,CheckOutTime TEXT,CheckOut_Latitude TEXT,CheckOut_Longitude TEXT,CheckOut_Location TEXT,CheckOut_IsMock TEXT,CheckOut_BatteryPerc TEXT,CheckOut_SignalStrength TEXT,CheckOut_NetworkType TEXT,CheckOut_RefeId TEXT);");
            // VisitList keeps the current and the last position of a visit plus a Sync tag. RefId
            // is the key updateVisitDistanceDetails uses to find a row.
            db.execSQL("CREATE TABLE VisitList(id INTEGER PRIMARY KEY AUTOINCREMENT,ComplaintNo TEXT,CustomerName TEXT,CurLocation TEXT,CurLatitude TEXT,CurLongitude TEXT,TravelKm TEXT,LstLocation TEXT,LstLatitude TEXT,LstLongitude TEXT,VisitResult TEXT,VisitResultId TEXT,VisitStatus TEXT,VisitStatusId TEXT,Attachments TEXT,Date TEXT,Time TEXT,Remarks TEXT,Sync TEXT,IsMock TEXT,BatteryPerc TEXT,SignalStrength TEXT,NetworkType TEXT,RefId TEXT);");
            db.execSQL("CREATE TABLE VisitStatuS(id INTEGER PRIMARY KEY AUTOINCREMENT,StatusId TEXT,StatusName TEXT);");
            db.execSQL("CREATE TABLE ProblemStatus(id INTEGER PRIMARY KEY AUTOINCREMENT,StatusId TEXT,StatusName TEXT);");
            db.execSQL("CREATE TABLE ModeOfTravel(id INTEGER PRIMARY KEY AUTOINCREMENT,MotID TEXT,MotName TEXT,MotType TEXT);");
            // Claims rows are matched by Ref in updateSyncedClaims and filtered by Date and
            // SyncStatus in the count and read methods.
            db.execSQL("CREATE TABLE Claims(id INTEGER PRIMARY KEY AUTOINCREMENT,UserId TEXT,MOTId TEXT,Rate TEXT,LocalAttachments TEXT,TravelMotId TEXT,TravelAmount TEXT,TravelAttachments TEXT,FoodAmount TEXT,FoodAttachments TEXT,HotelAmount TEXT,HotelAttachments TEXT,OthersAmount TEXT,OthersAttachments TEXT,Date TEXT,SyncStatus TEXT,Ref TEXT);");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The body is empty, so raising DATABASE_VERSION changes no tables in an existing file.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


    /**
     * Counts every ModeOfTravel row whatever its MotType. isClaimMOTAlreadyPresent uses it to
     * check that the table is not empty before running its keyed lookup.
     */
    public int MOTDetailsCount() {
        String countQuery = "SELECT * FROM ModeOfTravel";
        SQLiteDatabase db = this.getReadableDatabase();
        // getCount runs the select to size the result, so the count is read before the cursor is
        // closed.
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Same full-table count for NewModeOfTravel, used the same way by isNewClaimMOTAlreadyPresent.
     */
    public int NewMOTDetailsCount() {
        String countQuery = "SELECT * FROM NewModeOfTravel";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Appends one row on each call. Nothing in this class reads the table back; only
     * deleteAllLastCheckOuts clears it.
     */
    public void addLastCheckOutDetails(String type) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", type);
        db.insert(LAST_CHECK_OUT_TABLE, null, values);

    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, narrowed to int, or -1 if the insert
     * failed. The reference id is the last parameter here but the first in addCheckOutDetails.
     */
    public int addCheckInDetails(String checkInTime, String checkIn_Latitude, String checkIn_Longitude, String checkIn_Location,
                                 String checkIn_IsMock, String checkIn_BatteryPerc, String checkIn_SignalStrength, String checkIn_NetworkType,String checkIn_RefeId) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CheckInTime", checkInTime);
        values.put("CheckIn_Latitude", checkIn_Latitude);
        values.put("CheckIn_Longitude", checkIn_Longitude);
        values.put("CheckIn_Location", checkIn_Location);
        values.put("CheckIn_IsMock", checkIn_IsMock);
        values.put("CheckIn_BatteryPerc", checkIn_BatteryPerc);
        values.put("CheckIn_SignalStrength", checkIn_SignalStrength);
        values.put("CheckIn_NetworkType", checkIn_NetworkType);
        values.put("CheckIn_RefeId", checkIn_RefeId);

        // The long row id is cast to int, so ids above Integer.MAX_VALUE would wrap.
        return (int) db.insert("Offline_CheckIn", null, values);
    }

    /**
     * The reference id comes first here, unlike addCheckInDetails where it comes last. Every
     * parameter is a String, so callers that swap the order still compile and store values in the
     * wrong columns.
     */
    public int addCheckOutDetails(String checkOut_RefeId, String checkOutTime, String checkOut_Latitude, String checkOut_Longitude,  String checkOut_Location,
                                  String checkOut_IsMock, String checkOut_BatteryPerc, String checkOut_SignalStrength, String checkOut_NetworkType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("CheckOutTime", checkOutTime);
        values.put("CheckOut_Latitude", checkOut_Latitude);
        values.put("CheckOut_Longitude", checkOut_Longitude);
        values.put("CheckOut_Location", checkOut_Location);
        values.put("CheckOut_IsMock", checkOut_IsMock);
        values.put("CheckOut_BatteryPerc", checkOut_BatteryPerc);
        values.put("CheckOut_SignalStrength", checkOut_SignalStrength);
        values.put("CheckOut_NetworkType", checkOut_NetworkType);
        values.put("CheckOut_RefeId", checkOut_RefeId);

        // Returns the row id, or -1 when the insert fails.
        return (int) db.insert("Offline_CheckOut", null, values);
    }

    /**
     * Counts all stored location samples by running the full select and taking the cursor's row
     * count.
     */
    public int getUserLocCount() {
        ArrayList<UserLocDataModel> wayPointsList = new ArrayList<>();
        String countQuery = "SELECT * FROM " + OFFLINE_LOC_TABEL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Inserts one sample per call, mapping each model getter to one column; SQLite fills only the
     * id.
     */
    public void addUserLocToDbWhenUserisOffline(UserLocDataModel userLocDataModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(OFFLINE_LOC_USER_ID, userLocDataModel.getUserId());
        values.put(OFFLINE_LOC_LONGITUDE, userLocDataModel.getLongitude());

        values.put(OFFLINE_LOC_LATITUDE, userLocDataModel.getLatitude());
        values.put(OFFLINE_LOC_BATTERY_STRENGTH, userLocDataModel.getBatteryStrength());
        // getMobileNetwork fills the network-strength column and getLocation fills the
        // decoded-address column. getUserLocFromDb reads both back into the matching constructor
        // positions.
        values.put(OFFLINE_LOC_NETWORK_STRENGTH, userLocDataModel.getMobileNetwork());
        values.put(OFFLINE_LOC_DECODED_ADDRESS, userLocDataModel.getLocation());
        values.put(OFFLINE_LOC_IS_OFFLINE, userLocDataModel.getIsOffline());
        // The model's Unix timestamp overrides the column default, so stored times are whatever
        // format the model supplies.
        values.put(OFFLINE_LOC_TIME_STAMP, userLocDataModel.getUnixTimeStamp());
        values.put(OFFLINE_LOC_BATTERY_TEMP, userLocDataModel.getBatteryTemp());
        values.put(OFFLINE_LOC_NETWORK_TYPE, userLocDataModel.getNetworkType());
        db.insert(OFFLINE_LOC_TABEL, null, values);
    }

    /**
     * Stores one claim under the given sync status and returns the new row id, or -1 on failure.
     * The Ref column is what updateSyncedClaims matches later.
     */
    public int addClaimDetails(ClaimEntryModel cem,String syncStatus) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Ref", cem.getReferenceNo());
        values.put("UserId", cem.getEmployeeID());
        values.put("MOTId", cem.getLocalMOTId());
        values.put("Rate", cem.getLocalRate());
        values.put("LocalAttachments", cem.getLocalAttachments());
        values.put("TravelMotId", cem.getTravelMOTId());
        values.put("TravelAmount", cem.getTravelAmount());
        values.put("TravelAttachments", cem.getTravelAttachments());
        values.put("FoodAmount", cem.getFoodAmount());
        values.put("FoodAttachments", cem.getFoodAttachments());
        values.put("HotelAmount", cem.getHotelAmount());
        values.put("HotelAttachments", cem.getHotelAttachments());
        values.put("Date", cem.getClaimDate());
        values.put("SyncStatus", syncStatus);

        return (int) db.insert("Claims", null, values);
    }

    /**
     * Empties the location table in full, including samples stored after an upload started.
     * deleteSentRows removes only the rows it is given.
     */
    public void deleteAllLocFromDb() {
        SQLiteDatabase db = this.getWritableDatabase();
        // A null where clause makes SQLiteDatabase.delete remove every row.
        db.delete(OFFLINE_LOC_TABEL, null, null);
    }

    /**
     * Clears nine of the ten tables created in onCreate. NewModeOfTravel is not among them, so its
     * rows remain after this call. The deletes run one by one with no shared transaction, so if
     * one throws, the tables cleared before it stay empty and the later ones are left untouched.
     */
    public void deleteAllAtTheTimeOfLogout() {
        deleteAllLocFromDb();
        deleteAllCheckOut();
        deleteAllCheckIn();
        deleteAllVisits();
        deleteAllProblemStatus();
        deleteAllVisitStatus();
        deleteAllLastCheckOuts();
        deleteAllMot();
        deleteAllClaims();
    }

    /**
     * Deletes the rows one upload sent, each found by the key it was sent under; rows stored while
     * the request was in flight stay for the next sync.
     */
    public void deleteSentRows(String table, String keyWhere, ArrayList<String> sentKeys) {
        // keyWhere must contain exactly one ? placeholder, since each key is bound as its only
        // argument. Each key runs its own delete with no shared transaction. An empty list deletes
        // nothing, and a repeated key matches no rows the second time. Example: table "Claims",
        // keyWhere "Ref=?" and keys ["11","12"] run two deletes, one for each Ref.
        SQLiteDatabase db = this.getWritableDatabase();
        for (String key : sentKeys) {
            db.delete(table, keyWhere, new String[]{key});
        }
    }

    /**
     * Clears every stored check-in, whatever its reference id.
     */
    public void deleteAllCheckIn() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Offline_CheckIn", null, null);
    }

    public void deleteAllCheckOut() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Offline_CheckOut", null, null);
    }

    public void deleteAllClaims() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Claims", null, null);
    }

    public void deleteAllLastCheckOuts() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(LAST_CHECK_OUT_TABLE, null, null);
    }

    /**
     * Clears only ModeOfTravel; NewModeOfTravel is a separate table with its own insert, lookup
     * and update methods.
     */
    public void deleteAllMot() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ModeOfTravel", null, null);
    }

    public void deleteAllVisits() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("VisitList", null, null);
    }

    public void deleteAllVisitStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("VisitStatuS", null, null);
    }

    public void deleteAllProblemStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("ProblemStatus", null, null);
    }

    /**
     * The date is bound to the single placeholder, so only rows whose Date text equals it exactly
     * are affected. The returned number is the row count of the cursor over the DELETE statement.
     */
    public int deleteDatedVisits(String date) {
        // countAndClose reads the count and then closes the cursor that rawQuery returns.
        int count = countAndClose(getWritableDatabase().rawQuery("DELETE FROM VisitList where Date=?", new String[]{date}));

        return count;
    }

    /**
     * Same exact-text match on Date, applied to Claims.
     */
    public int deleteDatedClaims(String date) {
        int count = countAndClose(getWritableDatabase().rawQuery("DELETE FROM Claims where Date=?", new String[]{date}));

        return count;
    }

    /**
     * Each row becomes one UserLocDataModel through its constructor. The argument order here is
     * user id, longitude, latitude, battery, network strength, address, battery temperature,
     * network type, timestamp and offline flag, which is not the table's column order, so
     * reordering either side means checking the constructor. An empty table returns an empty list,
     * not null.
     */
    public ArrayList<UserLocDataModel> getUserLocFromDb() {
        ArrayList<UserLocDataModel> wayPointsList = new ArrayList<>();
        String selectQuery = "SELECT DISTINCT * FROM " + OFFLINE_LOC_TABEL;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, which skips the do-while; otherwise the
        // loop would read a row that does not exist.
        if (cursor.moveToFirst()) {
            do {
                // getColumnIndex returns -1 for a missing column, and getString(-1) throws, so
                // every name here must match the CREATE statement.
                wayPointsList.add(new UserLocDataModel(cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_USER_ID)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_LONGITUDE)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_LATITUDE)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_BATTERY_STRENGTH)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_NETWORK_STRENGTH)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_DECODED_ADDRESS)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_BATTERY_TEMP)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_NETWORK_TYPE)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_TIME_STAMP)), cursor.getString(cursor.getColumnIndex(OFFLINE_LOC_IS_OFFLINE))));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * Builds one AttendenceList per check-in row. The employee id is not stored in the table; it
     * is read from preferences when this method runs, so every entry carries the user who is
     * logged in at read time.
     */
    public ArrayList<AttendenceList> getUserCheckIn() {
        ArrayList<AttendenceList> wayPointsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM Offline_CheckIn";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AttendenceList attendenceList = new AttendenceList();
                attendenceList.setCheckInLatitude(cursor.getString(cursor.getColumnIndex("CheckIn_Latitude")));
                attendenceList.setCheckInLongitude(cursor.getString(cursor.getColumnIndex("CheckIn_Longitude")));

                attendenceList.setCheckInTime(cursor.getString(cursor.getColumnIndex("CheckInTime")));
                attendenceList.setCheckInLocation(cursor.getString(cursor.getColumnIndex("CheckIn_Location")));
                attendenceList.setBatteryPresentage(cursor.getString(cursor.getColumnIndex("CheckIn_BatteryPerc")));
                attendenceList.setIsMock(cursor.getString(cursor.getColumnIndex("CheckIn_IsMock")));

                attendenceList.setNetworkType(cursor.getString(cursor.getColumnIndex("CheckIn_NetworkType")));
                attendenceList.setSignalStrength(cursor.getString(cursor.getColumnIndex("CheckIn_SignalStrength")));
                attendenceList.setRefNo(cursor.getString(cursor.getColumnIndex("CheckIn_RefeId")));
                // The same preference value is read again for each row; all entries in one call
                // get the same id.
                attendenceList.setEmpID(PreferenceUtils.getUserIdFromThePreference(context));
                wayPointsList.add(attendenceList);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * Mirror of getUserCheckIn for check-out rows, filling the check-out setters. The battery,
     * mock, network and reference setters are shared, so each AttendenceList here holds only
     * check-out data.
     */
    public ArrayList<AttendenceList> getUserCheckOut() {

        ArrayList<AttendenceList> wayPointsList = new ArrayList<>();
        String selectQuery = "SELECT * FROM Offline_CheckOut";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                AttendenceList attendenceList = new AttendenceList();
                attendenceList.setCheckOutLatitude(cursor.getString(cursor.getColumnIndex("CheckOut_Latitude")));
                attendenceList.setCheckOutLongitude(cursor.getString(cursor.getColumnIndex("CheckOut_Longitude")));

                attendenceList.setCheckOutTime(cursor.getString(cursor.getColumnIndex("CheckOutTime")));
                attendenceList.setCheckOutLocation(cursor.getString(cursor.getColumnIndex("CheckOut_Location")));
                attendenceList.setBatteryPresentage(cursor.getString(cursor.getColumnIndex("CheckOut_BatteryPerc")));

                attendenceList.setIsMock(cursor.getString(cursor.getColumnIndex("CheckOut_IsMock")));
                attendenceList.setNetworkType(cursor.getString(cursor.getColumnIndex("CheckOut_NetworkType")));
                attendenceList.setSignalStrength(cursor.getString(cursor.getColumnIndex("CheckOut_SignalStrength")));
                attendenceList.setRefNo(cursor.getString(cursor.getColumnIndex("CheckOut_RefeId")));

                attendenceList.setEmpID(PreferenceUtils.getUserIdFromThePreference(context));
                wayPointsList.add(attendenceList);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * String.valueOf turns a null id into the text "null", whereas addnNewMotDetails stores SQL
     * NULL for the same input. Returns the new row id, or -1 on failure.
     */
    public int addMotDetails(String mtTypeName, String mtTypeId, String motType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("MotID", String.valueOf(mtTypeId));
        values.put("MotName", mtTypeName);
        values.put("MotType", motType);

        return (int) db.insert("ModeOfTravel", null, values);
    }

    /**
     * Same insert into NewModeOfTravel. The lookup and update methods for this table match rows on
     * MotID together with MotType.
     */
    public int addnNewMotDetails(String mtTypeName, String mtTypeId, String motType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("MotID", mtTypeId);
        values.put("MotName", mtTypeName);
        values.put("MotType", motType);

        return (int) db.insert("NewModeOfTravel", null, values);
    }

    /**
     * Counts the ModeOfTravel rows whose MotType equals tag. The same MotID stored under two types
     * is counted once for each type.
     */
    public int getMotCountFromDb(String tag) {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM ModeOfTravel where MotType=?", new String[]{tag}));
    }

    /**
     * tag is stored in Sync, which is the value getVisitsCountFromDb and getVisitsList filter on.
     * RefId is the key updateVisitDistanceDetails matches later.
     */
    public int addVisitDetails(VisitsModel vm, String tag) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ComplaintNo", vm.getComplaintNo());
        values.put("CustomerName", vm.getName());
        values.put("CurLocation", vm.getCurAddress());
        values.put("CurLatitude", vm.getCurLatitude());
        values.put("CurLongitude", vm.getCurLongitude());
        values.put("TravelKm", vm.getKm());
        values.put("VisitResult", vm.getResult());
        values.put("VisitResultId", vm.getResultId());
        values.put("VisitStatus", vm.getStatus());
        values.put("VisitStatusId", vm.getStatusId());
        values.put("Attachments", vm.getAttachments());
        values.put("LstLatitude", vm.getLstLatitude());
        values.put("LstLongitude", vm.getLstLongitude());
        values.put("LstLocation", vm.getLstAddress());
        values.put("Date", vm.getDate());
        values.put("Time", vm.getTime());
        values.put("Remarks", vm.getRemarks());
        values.put("IsMock", vm.getIsMock());
        values.put("BatteryPerc", vm.getBatteryPresentage());
        values.put("SignalStrength", vm.getSignalStrength());
        values.put("NetworkType", vm.getNetworkType());
        values.put("RefId", vm.getReferenceId());
        values.put("Sync", tag);

        return (int) db.insert("VisitList", null, values);
    }

    /**
     * Counts the visits whose Sync equals tag exactly.
     */
    public int getVisitsCountFromDb(String tag) {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM VisitList where Sync =?", new String[]{tag}));
    }

    /**
     * With a non-empty date, the query matches rows whose Date or Time equals that text and whose
     * Sync equals tag. With an empty date, only the tag filter applies. A null date throws on
     * isEmpty.
     */
    public ArrayList<VisitsModel> getVisitsList(String date, String tag) {

        ArrayList<VisitsModel> wayPointsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM VisitList where( Date = ? OR Time=? ) AND Sync = ?";

        // The query text and its argument array are chosen by the same test, so they stay in step:
        // one placeholder with one argument, or three with three.
        if (date.isEmpty()) {
            selectQuery = "SELECT * FROM VisitList where Sync = ?";
        }
        Cursor cursor;
        if (date.isEmpty()) {
            cursor = db.rawQuery(selectQuery, new String[]{tag});
        } else {

            // date fills both the Date and the Time placeholders, then tag fills Sync; for
            // example, date "5" and tag "1" bind {"5","5","1"}.
            cursor = db.rawQuery(selectQuery, new String[]{date, date, tag});
        }
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VisitsModel visitsModel = new VisitsModel();
                visitsModel.setAttachments(cursor.getString(cursor.getColumnIndex("Attachments")));
                visitsModel.setComplaintNo(cursor.getString(cursor.getColumnIndex("ComplaintNo")));
                visitsModel.setCurAddress(cursor.getString(cursor.getColumnIndex("CurLocation")));
                visitsModel.setCurLatitude(cursor.getString(cursor.getColumnIndex("CurLatitude")));
                visitsModel.setCurLongitude(cursor.getString(cursor.getColumnIndex("CurLongitude")));
                visitsModel.setLstAddress(cursor.getString(cursor.getColumnIndex("LstLocation")));
                visitsModel.setLstLatitude(cursor.getString(cursor.getColumnIndex("LstLatitude")));
                visitsModel.setLstLongitude(cursor.getString(cursor.getColumnIndex("LstLongitude")));
                visitsModel.setResult(cursor.getString(cursor.getColumnIndex("VisitResult")));
                visitsModel.setResultId(cursor.getString(cursor.getColumnIndex("VisitResultId")));
                visitsModel.setStatus(cursor.getString(cursor.getColumnIndex("VisitStatus")));
                visitsModel.setStatusId(cursor.getString(cursor.getColumnIndex("VisitStatusId")));
                visitsModel.setName(cursor.getString(cursor.getColumnIndex("CustomerName")));
                visitsModel.setKm(cursor.getString(cursor.getColumnIndex("TravelKm")));
                visitsModel.setDate(cursor.getString(cursor.getColumnIndex("Date")));
                visitsModel.setTime(cursor.getString(cursor.getColumnIndex("Time")));
                visitsModel.setRemarks(cursor.getString(cursor.getColumnIndex("Remarks")));

                visitsModel.setIsMock(cursor.getString(cursor.getColumnIndex("IsMock")));
                visitsModel.setBatteryPresentage(cursor.getString(cursor.getColumnIndex("BatteryPerc")));
                visitsModel.setSignalStrength(cursor.getString(cursor.getColumnIndex("SignalStrength")));
                visitsModel.setNetworkType(cursor.getString(cursor.getColumnIndex("NetworkType")));
                visitsModel.setReferenceId(cursor.getString(cursor.getColumnIndex("RefId")));
                // Sync is returned as the model's sync status, so callers can see which tag the
                // row was stored under.
                visitsModel.setSyncStatus(cursor.getString(cursor.getColumnIndex("Sync")));

                wayPointsList.add(visitsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * The integer id is stored as decimal text, so id 7 becomes "7", which getAllVisitStatus
     * parses back with Integer.parseInt. Returns the row id, or -1 on failure.
     */
    public int addVisitStatusDetails(VisitStatus vs) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("StatusId", "" + vs.getStatusID());
        values.put("StatusName", vs.getStatus());

        return (int) db.insert("VisitStatuS", null, values);
    }

    /**
     * Same storage for ProblemStatus, read back by getAllProblemStatus.
     */
    public int addProblemStatusDetails(ProblemStatus vs) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("StatusId", "" + vs.getStatusID());
        values.put("StatusName", vs.getStatus());

        return (int) db.insert("ProblemStatus", null, values);
    }

    /**
     * Counts all rows in the table, with no filter.
     */
    public int getVisitStatusCountFromDb() {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM VisitStatuS", null));
    }

    public int getProblemStatusCountFromDb() {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM ProblemStatus", null));
    }

    public int getCheckInCountFromDb() {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM Offline_CheckIn", null));
    }

    public int getCheckOutCountFromDb() {
        return countAndClose(getReadableDatabase().rawQuery("SELECT * FROM Offline_CheckOut", null));
    }

    /**
     * Picks the filter the same way as getVisitsList: an empty date counts claims by status only,
     * otherwise by both date and status. date must not be null.
     */
    public int getClaimCountFromDb(String date, String syncStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Claims where Date=? AND SyncStatus=?";
        if (date.isEmpty()) {
            selectQuery = "SELECT * FROM Claims where SyncStatus=?";
        }
        Cursor cursor;
        if (date.isEmpty()) {
            cursor = db.rawQuery(selectQuery, new String[]{syncStatus});
        } else {
            cursor = db.rawQuery(selectQuery, new String[]{date, syncStatus});
        }
        return countAndClose(cursor);
    }

    /** The row count of a query, its cursor closed. */
    private static int countAndClose(Cursor cursor) {
        // getCount runs the query to size the result, so it has to come before close. Callers pass
        // a fresh cursor and must not use it after this returns.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Reads every VisitStatuS row in cursor order. A StatusId that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException, which ends the read.
     */
    public ArrayList<VisitStatus> getAllVisitStatus() {
        ArrayList<VisitStatus> wayPointsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM VisitStatuS";

        Cursor cursor;

        cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                VisitStatus visitsModel = new VisitStatus();

                visitsModel.setStatusID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("StatusId"))));
                visitsModel.setStatus(cursor.getString(cursor.getColumnIndex("StatusName")));

                wayPointsList.add(visitsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * Same read for ProblemStatus, with the same parseInt rule for StatusId.
     */
    public ArrayList<ProblemStatus> getAllProblemStatus() {
        ArrayList<ProblemStatus> wayPointsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ProblemStatus";

        Cursor cursor;

        cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ProblemStatus visitsModel = new ProblemStatus();

                visitsModel.setStatusID(Integer.parseInt(cursor.getString(cursor.getColumnIndex("StatusId"))));
                visitsModel.setStatus(cursor.getString(cursor.getColumnIndex("StatusName")));

                wayPointsList.add(visitsModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * Chooses its filter like getClaimCountFromDb and fills the returned model from the last row
     * the cursor yields. When several rows match, only that one is used, and the query has no
     * ORDER BY. When nothing matches, the model comes back as newly constructed rather than null,
     * so callers test its fields, not the reference.
     */
    public ClaimEntryModel getTodaysClaimDetails(String date, String syncStatus) {
        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM Claims where Date=? AND SyncStatus=?";
        ArrayList<ClaimEntryModel> wayPointsList = new ArrayList<>();

        ClaimEntryModel cem = new ClaimEntryModel();
        if (date.isEmpty()) {
            selectQuery = "SELECT * FROM Claims where SyncStatus=?";
        }
        Cursor cursor;
        if (date.isEmpty()) {
            cursor = db.rawQuery(selectQuery, new String[]{syncStatus});
        } else {
            cursor = db.rawQuery(selectQuery, new String[]{date, syncStatus});
        }
        // moveToLast returns false on an empty result, which leaves cem untouched.
        if (cursor.moveToLast()) {
            cem.setClaimDate(cursor.getString(cursor.getColumnIndex("Date")));
            cem.setReferenceNo(cursor.getString(cursor.getColumnIndex("Ref")));
            cem.setEmployeeID(cursor.getString(cursor.getColumnIndex("UserId")));
            cem.setFoodAmount(cursor.getString(cursor.getColumnIndex("FoodAmount")));
            cem.setFoodAttachments(cursor.getString(cursor.getColumnIndex("FoodAttachments")));
            cem.setHotelAmount(cursor.getString(cursor.getColumnIndex("HotelAmount")));
            cem.setHotelAttachments(cursor.getString(cursor.getColumnIndex("HotelAttachments")));
            cem.setLocalAttachments(cursor.getString(cursor.getColumnIndex("LocalAttachments")));
            cem.setLocalMOTId(cursor.getString(cursor.getColumnIndex("MOTId")));
            cem.setLocalRate(cursor.getString(cursor.getColumnIndex("Rate")));
            cem.setTravelAmount(cursor.getString(cursor.getColumnIndex("TravelAmount")));
            cem.setTravelAttachments(cursor.getString(cursor.getColumnIndex("TravelAttachments")));
            cem.setTravelMOTId(cursor.getString(cursor.getColumnIndex("TravelMotId")));
        }
        cursor.close();
        return cem;
    }

    /**
     * Only MotID and MotName are read; the type is already fixed by tag.
     */
    public ArrayList<MotData> getAllMotList(String tag) {

        ArrayList<MotData> wayPointsList = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM ModeOfTravel where MotType=?";


        Cursor cursor;

        cursor = db.rawQuery(selectQuery, new String[]{tag});


        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MotData motData = new MotData();

                motData.setMotId(cursor.getString(cursor.getColumnIndex("MotID")));
                motData.setMotName(cursor.getString(cursor.getColumnIndex("MotName")));

                wayPointsList.add(motData);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wayPointsList;
    }

    /**
     * beatId is compared with MotID and beatName with MotType. The count check skips the query
     * when the table is empty. Any exception during the lookup is swallowed, and the method then
     * returns false.
     */
    public boolean isClaimMOTAlreadyPresent(String beatId, String beatName) {

        SQLiteDatabase db = this.getReadableDatabase();
        if (MOTDetailsCount() > 0) {
            try {
                Cursor cursor = db.rawQuery("SELECT * FROM ModeOfTravel WHERE MotID = ? AND MotType = ?", new String[]{beatId, beatName});
                int countDb = cursor.getCount();
                cursor.close();
                if (countDb != 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Same keyed lookup against NewModeOfTravel, guarded by NewMOTDetailsCount.
     */
    public boolean isNewClaimMOTAlreadyPresent(String beatId, String beatName) {

        SQLiteDatabase db = this.getReadableDatabase();
        if (NewMOTDetailsCount() > 0) {
            try {
                Cursor cursor = db.rawQuery("SELECT * FROM NewModeOfTravel WHERE MotID = ? AND MotType = ?", new String[]{beatId, beatName});
                int countDb = cursor.getCount();
                cursor.close();
                if (countDb != 0) {
                    return true;
                }
            } catch (Exception e) {
            }
        }

        return false;
    }

    /**
     * Rewrites every ModeOfTravel row that matches the given id and type. Because the id and type
     * in values equal the where arguments, only MotName actually changes. Returns true whether or
     * not a row matched; isClaimMOTAlreadyPresent is the method that reports whether the row
     * exists.
     */
    public boolean updateMOTDetails(String mtTypeName, String mtTypeId, String motType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("MotID", mtTypeId);
        values.put("MotName", mtTypeName);
        values.put("MotType", motType);

        String[] treeData = {mtTypeId, motType};
        db.update("ModeOfTravel", values, "MotID = ? AND MotType = ?", treeData);
        return true;
    }

    /**
     * Same update on NewModeOfTravel, keyed by MotID and MotType, and it also returns true
     * whatever the update matched.
     */
    public boolean updateNewMOTDetails(String mtTypeName, String mtTypeId, String motType) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("MotID", mtTypeId);
        values.put("MotName", mtTypeName);
        values.put("MotType", motType);

        String[] treeData = {mtTypeId, motType};
        db.update("NewModeOfTravel", values, "MotID = ? AND MotType = ?", treeData);
        return true;
    }

    /**
     * Finds the claim by Ref and overwrites its stored fields and its SyncStatus with tag. Ref
     * itself is not in values, so the key does not change. Returns true however many rows matched.
     */
    public boolean updateSyncedClaims(ClaimEntryModel cem, String tag) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("Date", cem.getClaimDate());
        values.put("UserId", cem.getEmployeeID());
        values.put("MOTId", cem.getLocalMOTId());
        values.put("Rate", cem.getLocalRate());
        values.put("LocalAttachments", cem.getLocalAttachments());
        values.put("TravelMotId", cem.getTravelMOTId());
        values.put("TravelAmount", cem.getTravelAmount());
        values.put("TravelAttachments", cem.getTravelAttachments());
        values.put("FoodAmount", cem.getFoodAmount());
        values.put("FoodAttachments", cem.getFoodAttachments());
        values.put("HotelAmount", cem.getHotelAmount());
        values.put("HotelAttachments", cem.getHotelAttachments());
        values.put("Date", cem.getClaimDate());
        values.put("SyncStatus", tag);

        String whereClause = "Ref=?";
        // If getReferenceNo returns null, String.valueOf gives the text "null", which matches only
        // a row whose Ref holds that exact text.
        String[] whereArgs = new String[]{String.valueOf(cem.getReferenceNo())};
        db.update("Claims", values, whereClause, whereArgs);
        return true;
    }

    /**
     * Rewrites every visit column except RefId and Sync for the row with the model's reference id,
     * so the sync tag set at insert is kept. Returns true whatever the update changed.
     */
    public boolean updateVisitDistanceDetails(VisitsModel vm) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("ComplaintNo", vm.getComplaintNo());
        values.put("CustomerName", vm.getName());
        values.put("CurLocation", vm.getCurAddress());
        values.put("CurLatitude", vm.getCurLatitude());
        values.put("CurLongitude", vm.getCurLongitude());
        values.put("TravelKm", vm.getKm());
        values.put("VisitResult", vm.getResult());
        values.put("VisitResultId", vm.getResultId());
        values.put("VisitStatus", vm.getStatus());
        values.put("VisitStatusId", vm.getStatusId());
        values.put("Attachments", vm.getAttachments());
        values.put("LstLatitude", vm.getLstLatitude());
        values.put("LstLongitude", vm.getLstLongitude());
        values.put("LstLocation", vm.getLstAddress());
        values.put("Date", vm.getDate());
        values.put("Time", vm.getTime());
        values.put("Remarks", vm.getRemarks());
        values.put("IsMock", vm.getIsMock());
        values.put("BatteryPerc", vm.getBatteryPresentage());
        values.put("SignalStrength", vm.getSignalStrength());
        values.put("NetworkType", vm.getNetworkType());

        String whereClause = "RefId=?";
        String[] whereArgs = new String[]{String.valueOf(vm.getReferenceId())};
        // affectedRows is the number of rows the update matched; it is printed with the complaint
        // number to standard output.
        int affectedRows = db.update("VisitList", values, whereClause, whereArgs);
        System.out.println("------------kkkkkkkkkkkkkkkk-------------" + affectedRows + "--------" + vm.getComplaintNo());
        return true;
    }

}
