/*
 * Implements DatabaseCreator for Room by supplying the open helper, the invalidation tracker, a
 * table wipe and lazily created DAOs. When the database is first opened, the RoomOpenHelper built
 * in createOpenHelper calls OpenHelperDelegate. On a fresh database the delegate creates the user
 * and Locations tables and writes IDENTITY_HASH; on an existing one it validates the tables
 * against the expected columns. On open, the delegate stores the database in the inherited
 * mDatabase and starts the invalidation tracker before the registered callbacks run. The DAOs
 * share this instance and use its transaction methods.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Creation;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao_Impl;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class DatabaseCreator_Impl extends DatabaseCreator {
  /**
   * Created on the first call to userDao and then reused; volatile so the unlocked read there sees
   * a fully built DAO.
   */
  public volatile UserDao _userDao;

  public volatile LocationsDao _locationsDao;

  /**
   * Makes the database the one the inherited transaction and query methods work on, then returns
   * its argument unchanged.
   */
  public static SupportSQLiteDatabase setDatabase(DatabaseCreator_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  /**
   * Exposes the inherited callback list, which may be null; the delegate checks for null before
   * looping.
   */
  public static List getCallbacks(DatabaseCreator_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(DatabaseCreator_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Lets OpenHelperDelegate start the inherited invalidation tracker on the opened database.
   */
  public static void initInvalidationTracker(DatabaseCreator_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The same hash is passed as identity and legacy hash; it must match the one createAllTables
    // stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new OpenHelperDelegate(this, 1), OpenHelperDelegate.IDENTITY_HASH, OpenHelperDelegate.IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configuration's factory decides how the SQLite helper is made; the callback above runs
    // the delegate's create, validate and open steps.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches these table names, which are the same two names createAllTables uses.
    return new InvalidationTracker(this, "user", "Locations");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Both tables are emptied in one transaction; the checkpoint and VACUUM afterwards give the
    // freed space back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `Locations`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if a DELETE threw, and the checkpoint then runs whatever the
      // outcome.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still has an
      // outer transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // After the first call the DAO is returned without locking; the lock on this ensures only one
    // UserDao_Impl is created.
    if (_userDao != null) {
      return _userDao;
    } else {
      synchronized(this) {
        if(_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
        return _userDao;
      }
    }
  }

  @Override
  public LocationsDao locationsDao() {
    if (_locationsDao != null) {
      return _locationsDao;
    } else {
      synchronized(this) {
        if(_locationsDao == null) {
          _locationsDao = new LocationsDao_Impl(this);
        }
        return _locationsDao;
      }
    }
  }

  /**
   * Creates and drops the user and Locations tables, and compares the tables found in the database
   * against the columns the entities expect; any difference fails validation.
   */
  public static class OpenHelperDelegate extends RoomOpenHelper.Delegate {

    /**
     * Stored in room_master_table by createAllTables and checked by the RoomOpenHelper that
     * DatabaseCreator_Impl builds; a database holding another hash is refused on open.
     */
    public static final String IDENTITY_HASH = "3f6c2a1d9b8e4f7a0c5d2e1b6a9f8c4d";

    /**
     * The database whose mDatabase, tracker and callbacks the delegate's hooks update.
     */
    public final DatabaseCreator_Impl databaseImpl;

    public OpenHelperDelegate(final DatabaseCreator_Impl impl, final int version) {
      // Version 1 matches the @Database version on DatabaseCreator.
      super(version);

      databaseImpl = impl;
    }

    // the column types, NOT NULL flags and primary keys here are what onValidateSchema expects
    @Override
    public void createAllTables(final SupportSQLiteDatabase database) {
      // employeeNo is the only NOT NULL column and the primary key; every other user column is
      // nullable TEXT.
      database.execSQL("CREATE TABLE IF NOT EXISTS `user` (`employeeNo` TEXT NOT NULL, `employeeName` TEXT, `employeeJobName` TEXT, `ATTNDNC_MOBILE_TYP` TEXT, `employeePassword` TEXT, `MOBILE_ATTNDNC_SYNC` TEXT, `MOBILE_CPTR_IMG_TYP` TEXT, `ATTNDNC_TIMEZONE` TEXT, `USE_ATTNDC_LOC` TEXT, `DataRepository` TEXT, PRIMARY KEY(`employeeNo`))");
      // isSelected is INTEGER NOT NULL because the entity's boolean is stored as 1 or 0.
      database.execSQL("CREATE TABLE IF NOT EXISTS `Locations` (`id` INTEGER NOT NULL, `CONN_TYP` TEXT, `GPS_LATITD_Y` TEXT, `GPS_LNGITD_X` TEXT, `LOC_NETWRK_IP` TEXT, `ALLW_DSTNC_GPS` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
      database.execSQL(RoomMasterTable.CREATE_QUERY);
      // Writes IDENTITY_HASH into room_master_table so later opens can recognise this schema.
      database.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
    }

    @Override
    public void dropAllTables(final SupportSQLiteDatabase database) {
      // IF EXISTS lets this run on a database missing either table.
      database.execSQL("DROP TABLE IF EXISTS `user`");
      database.execSQL("DROP TABLE IF EXISTS `Locations`");
    }

    @Override
    public void onCreate(final SupportSQLiteDatabase database) {
      // Runs each registered callback's onCreate in list order; with no callbacks, nothing is
      // done.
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
      // Removes Room's FTS sync triggers before a migration; createAllTables creates none for
      // these two tables.
      DBUtil.dropFtsSyncTriggers(database);
    }

    @Override
    public void onPostMigrate(final SupportSQLiteDatabase database) {
    }

    // checks that the tables on disk match the entities
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase database) {
      // The first four arguments of each Column are name, type, NOT NULL and position in the
      // primary key, with 0 meaning not part of it. So employeeNo is TEXT, NOT NULL and the sole
      // key column.
      HashMap userColumns = new HashMap(10);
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
      // TableInfo.read takes the actual columns, foreign keys and indices from the database file.
      TableInfo existingUser = TableInfo.read(database, "user");
      // On a user mismatch the result is returned at once, carrying both descriptions for the
      // error, and Locations is not checked.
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
        // isSelected is NOT NULL but, at key position 0, not part of the key; only id is.
        locationColumns.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        HashSet locationForeignKeys = new HashSet(0);
        HashSet locationIndices = new HashSet(0);
        TableInfo expectedLocations = new TableInfo("Locations", locationColumns, locationForeignKeys, locationIndices);
        TableInfo existingLocations = TableInfo.read(database, "Locations");
        // Validation passes only when both tables match; success carries a null message.
        return !expectedLocations.equals(existingLocations) ? new RoomOpenHelper.ValidationResult(false, "Locations(com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations).\n Expected:\n" + expectedLocations + "\n Found:\n" + existingLocations) : new RoomOpenHelper.ValidationResult(true, null);
      }
    }
  }
}
