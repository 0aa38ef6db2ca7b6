/*
 * Maps Locations objects to and from the Locations table for LocationsDao. insert binds an
 * object's fields into an INSERT OR REPLACE statement, deleteAll runs a shared prepared DELETE,
 * and getLocation maps the first row of a SELECT back into a new object. Writes run inside a
 * transaction on the database passed to the constructor. Statements and cursors taken directly are
 * released or closed in finally blocks.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LocationsDao_Impl implements LocationsDao {
  public final RoomDatabase __db;

  /**
   * Builds the insert statement and binds one object per call, reusing its compiled statement.
   */
  public final EntityInsertionAdapter<Locations> __insertionAdapterOfLocations;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LocationsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocations = new EntityInsertionAdapter<Locations>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row whose id already exists is deleted and the new one written. So
        // inserting twice with the default id 1 leaves one row holding the second object's values.
        return "INSERT OR REPLACE INTO `Locations` (`id`,`CONN_TYP`,`GPS_LATITD_Y`,`GPS_LNGITD_X`,`LOC_NETWRK_IP`,`ALLW_DSTNC_GPS`,`isSelected`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Locations value) {
        // Parameter numbers 1 to 7 follow the column order in the INSERT. Null strings are bound
        // as SQL NULL because bindString does not accept null.
        stmt.bindLong(1, value.id);
        if (value.CONN_TYP == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CONN_TYP);
        }
        if (value.GPS_LATITD_Y == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.GPS_LATITD_Y);
        }
        if (value.GPS_LNGITD_X == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.GPS_LNGITD_X);
        }
        if (value.LOC_NETWRK_IP == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.LOC_NETWRK_IP);
        }
        if (value.ALLW_DSTNC_GPS == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ALLW_DSTNC_GPS);
        }
        final int tmp;
        // The boolean becomes 1 or 0 to fit the INTEGER NOT NULL column.
        tmp = value.isSelected ? 1 : 0;
        stmt.bindLong(7, tmp);
      }
    };
    new EntityDeletionOrUpdateAdapter<Locations>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Locations` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Locations value) {
        stmt.bindLong(1, value.id);
      }
    };
    new EntityDeletionOrUpdateAdapter<Locations>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `Locations` SET `id` = ?,`CONN_TYP` = ?,`GPS_LATITD_Y` = ?,`GPS_LNGITD_X` = ?,`LOC_NETWRK_IP` = ?,`ALLW_DSTNC_GPS` = ?,`isSelected` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Locations value) {
        stmt.bindLong(1, value.id);
        if (value.CONN_TYP == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CONN_TYP);
        }
        if (value.GPS_LATITD_Y == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.GPS_LATITD_Y);
        }
        if (value.GPS_LNGITD_X == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.GPS_LNGITD_X);
        }
        if (value.LOC_NETWRK_IP == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.LOC_NETWRK_IP);
        }
        if (value.ALLW_DSTNC_GPS == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ALLW_DSTNC_GPS);
        }
        stmt.bindLong(7, value.isSelected ? 1 : 0);
        stmt.bindLong(8, value.id);
      }
    };
    // One compiled DELETE is reused across deleteAll calls through acquire and release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM Locations";
        return query;
      }
    };
  }

  @Override
  public void insert(Locations obj) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic and nests inside any transaction the caller already
    // has open.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocations.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and given back in finally, after
    // endTransaction, so it can be reused even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the count it returns is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Locations getLocation() {
    final String _sql = "SELECT * FROM Locations";
    // Zero bound arguments; the query object is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if the column is absent, so a mismatched table fails here instead of
      // reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConnType = CursorUtil.getColumnIndexOrThrow(_cursor, "CONN_TYP");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "GPS_LATITD_Y");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "GPS_LNGITD_X");
      final int _cursorIndexOfNetworkIp = CursorUtil.getColumnIndexOrThrow(_cursor, "LOC_NETWRK_IP");
      final int _cursorIndexOfAllowedDistanceGps = CursorUtil.getColumnIndexOrThrow(_cursor, "ALLW_DSTNC_GPS");
      final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final Locations _result;
      // Only the first row is read; any further rows are ignored, and an empty table gives null.
      if(_cursor.moveToFirst()) {
        _result = new Locations();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.CONN_TYP = _cursor.getString(_cursorIndexOfConnType);
        _result.GPS_LATITD_Y = _cursor.getString(_cursorIndexOfLatitude);
        _result.GPS_LNGITD_X = _cursor.getString(_cursorIndexOfLongitude);
        _result.LOC_NETWRK_IP = _cursor.getString(_cursorIndexOfNetworkIp);
        _result.ALLW_DSTNC_GPS = _cursor.getString(_cursorIndexOfAllowedDistanceGps);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // Any nonzero value reads as true.
        _result.isSelected = _tmp != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
