package com.selsavio.u_attendance.Respository.LocalDatabase.Creation;

import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Creates and drops the user and Locations tables, and compares the tables found in the database
 * against the columns the entities expect; any difference fails validation.
 */
public class DatabaseCreator_Impl$1 extends RoomOpenHelper.Delegate {

    /**
     * Stored in room_master_table by createAllTables and checked by the RoomOpenHelper that
     * DatabaseCreator_Impl builds; a database holding another hash is refused on open.
     */
    public static final String IDENTITY_HASH = "3f6c2a1d9b8e4f7a0c5d2e1b6a9f8c4d";

    public final DatabaseCreator_Impl databaseImpl;

    public DatabaseCreator_Impl$1(final DatabaseCreator_Impl impl, final int version) {
        super(version);

        databaseImpl = impl;
    }

    // the column types, NOT NULL flags and primary keys here are what onValidateSchema expects
    @Override
    public void createAllTables(final SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`employeeNo` TEXT NOT NULL, `employeeName` TEXT, `employeeJobName` TEXT, `ATTNDNC_MOBILE_TYP` TEXT, `employeePassword` TEXT, `MOBILE_ATTNDNC_SYNC` TEXT, `MOBILE_CPTR_IMG_TYP` TEXT, `ATTNDNC_TIMEZONE` TEXT, `USE_ATTNDC_LOC` TEXT, `DataRepository` TEXT, PRIMARY KEY(`employeeNo`))");
        database.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`id` INTEGER NOT NULL, `CONN_TYP` TEXT, `GPS_LATITD_Y` TEXT, `GPS_LNGITD_X` TEXT, `LOC_NETWRK_IP` TEXT, `ALLW_DSTNC_GPS` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        database.execSQL(RoomMasterTable.CREATE_QUERY);
        database.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS `user`");
        database.execSQL("DROP TABLE IF EXISTS `Locations`");
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase database) {
        List callbacks = DatabaseCreator_Impl.getCallbacks(databaseImpl);
        if (callbacks != null) {
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                ((RoomDatabase.Callback) callbacks.get(i)).onCreate(database);
            }
        }
    }

    // the opened database becomes the one the DAOs use before any open callback runs
    @Override
    public void onOpen(final SupportSQLiteDatabase database) {
        DatabaseCreator_Impl.setDatabase(databaseImpl, database);
        DatabaseCreator_Impl.initInvalidationTracker(databaseImpl, database);
        List callbacks = DatabaseCreator_Impl.getCallbackList(databaseImpl);
        if (callbacks != null) {
            for (int i = 0, size = callbacks.size(); i < size; i++) {
                ((RoomDatabase.Callback) callbacks.get(i)).onOpen(database);
            }
        }
    }

    @Override
    public void onPreMigrate(final SupportSQLiteDatabase database) {
        DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase database) {
    }

    // checks that the tables on disk match the entities
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase database) {
        // Capacity 10 matches the ten user columns. Each Column gives name, SQL type, NOT NULL,
        // primary-key position (0 means not in the key) and default value.
        HashMap userColumns = new HashMap(10);
        // employeeNo is the only NOT NULL column of user and its sole primary key, at position 1.
        userColumns.put("employeeNo", new TableInfo.Column("employeeNo", "TEXT", true, 1, null, 1));
        userColumns.put("employeeName", new TableInfo.Column("employeeName", "TEXT", false, 0, null, 1));
        userColumns.put("employeeJobName", new TableInfo.Column("employeeJobName", "TEXT", false, 0, null, 1));
        userColumns.put("ATTNDNC_MOBILE_TYP", new TableInfo.Column("ATTNDNC_MOBILE_TYP", "TEXT", false, 0, null, 1));
        userColumns.put("employeePassword", new TableInfo.Column("employeePassword", "TEXT", false, 0, null, 1));
        userColumns.put("MOBILE_ATTNDNC_SYNC", new TableInfo.Column("MOBILE_ATTNDNC_SYNC", "TEXT", false, 0, null, 1));
        userColumns.put("MOBILE_CPTR_IMG_TYP", new TableInfo.Column("MOBILE_CPTR_IMG_TYP", "TEXT", false, 0, null, 1));
        userColumns.put("ATTNDNC_TIMEZONE", new TableInfo.Column("ATTNDNC_TIMEZONE", "TEXT", false, 0, null, 1));
        userColumns.put("USE_ATTNDC_LOC", new TableInfo.Column("USE_ATTNDC_LOC", "TEXT", false, 0, null, 1));
        userColumns.put("DataRepository", new TableInfo.Column("DataRepository", "TEXT", false, 0, null, 1));
        HashSet userForeignKeys = new HashSet(0);
        HashSet userIndices = new HashSet(0);
        TableInfo expectedUser = new TableInfo("user", userColumns, userForeignKeys, userIndices);
        TableInfo existingUser = TableInfo.read(database, "user");
        // On a user mismatch Locations is never checked; the message carries both the expected and
        // the found layout.
        if (!expectedUser.equals(existingUser)) {
            return new RoomOpenHelper.ValidationResult(false, "user(com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.User).\n Expected:\n" + expectedUser + "\n Found:\n" + existingUser);
        } else {
            HashMap locationColumns = new HashMap(7);
            locationColumns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            locationColumns.put("CONN_TYP", new TableInfo.Column("CONN_TYP", "TEXT", false, 0, null, 1));
            locationColumns.put("GPS_LATITD_Y", new TableInfo.Column("GPS_LATITD_Y", "TEXT", false, 0, null, 1));
            locationColumns.put("GPS_LNGITD_X", new TableInfo.Column("GPS_LNGITD_X", "TEXT", false, 0, null, 1));
            locationColumns.put("LOC_NETWRK_IP", new TableInfo.Column("LOC_NETWRK_IP", "TEXT", false, 0, null, 1));
            locationColumns.put("ALLW_DSTNC_GPS", new TableInfo.Column("ALLW_DSTNC_GPS", "TEXT", false, 0, null, 1));
            // isSelected is a primitive boolean, so it is an INTEGER that can't be NULL; every
            // other Locations column except id allows NULL.
            locationColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
            HashSet locationForeignKeys = new HashSet(0);
            HashSet locationIndices = new HashSet(0);
            TableInfo expectedLocations = new TableInfo("Locations", locationColumns, locationForeignKeys, locationIndices);
            TableInfo existingLocations = TableInfo.read(database, "Locations");
            // Success is returned only when both tables match.
            return !expectedLocations.equals(existingLocations) ? new RoomOpenHelper.ValidationResult(false, "Locations(com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations).\n Expected:\n" + expectedLocations + "\n Found:\n" + existingLocations) : new RoomOpenHelper.ValidationResult(true, null);
        }
    }
}
