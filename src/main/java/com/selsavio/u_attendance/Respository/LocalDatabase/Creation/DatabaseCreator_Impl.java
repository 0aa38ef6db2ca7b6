package com.selsavio.u_attendance.Respository.LocalDatabase.Creation;

import androidx.sqlite.db.SupportSQLiteDatabase;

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
