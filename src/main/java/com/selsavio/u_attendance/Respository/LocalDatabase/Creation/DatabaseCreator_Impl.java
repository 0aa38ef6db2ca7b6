package com.selsavio.u_attendance.Respository.LocalDatabase.Creation;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.LocationsDao_Impl;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.User.UserDao_Impl;

import java.util.List;

public final class DatabaseCreator_Impl extends DatabaseCreator {
  public volatile UserDao _userDao;

  public volatile LocationsDao _locationsDao;

  /**
   * Writes the inherited mDatabase field and returns the same database, so a caller can assign and
   * use it in one expression.
   */
  public static SupportSQLiteDatabase setDatabase(DatabaseCreator_Impl impl, SupportSQLiteDatabase database) {
    impl.mDatabase = database;
    return database;
  }

  /**
   * This and getCallbackList return the same inherited list object.
   */
  public static List getCallbacks(DatabaseCreator_Impl impl) {
    return impl.mCallbacks;
  }

  public static List getCallbackList(DatabaseCreator_Impl impl) {
    return impl.mCallbacks;
  }

  /**
   * Lets DatabaseCreator_Impl$1 start the inherited invalidation tracker on the opened database.
   */
  public static void initInvalidationTracker(DatabaseCreator_Impl impl, SupportSQLiteDatabase database) {
    impl.internalInitInvalidationTracker(database);
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The same hash is passed as identity and legacy hash; it must match the one createAllTables
    // stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new DatabaseCreator_Impl$1(this, 1), DatabaseCreator_Impl$1.IDENTITY_HASH, DatabaseCreator_Impl$1.IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "user", "Locations");
  }

  @Override
  public void clearAllTables() {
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
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserDao userDao() {
    // Unlocked fast path; the field is volatile, so a DAO published under the lock is seen fully
    // built here.
    if (_userDao != null) {
      return _userDao;
    } else {
      // Both DAO getters lock on this, so neither DAO is ever built twice.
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
}
