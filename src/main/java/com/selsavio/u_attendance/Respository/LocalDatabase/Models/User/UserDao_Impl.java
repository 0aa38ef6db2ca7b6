/*
 * Implements UserDao over a RoomDatabase. The constructor prepares an INSERT OR REPLACE adapter
 * and a reusable DELETE statement; insert and deleteAll run these inside a transaction, and
 * getUser maps the first row of SELECT * by column name. Every operation first checks that it is
 * not inside a suspending transaction, and each borrowed statement or cursor is released in a
 * finally block.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.User;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class UserDao_Impl implements UserDao {
  /**
   * Owns the connection and transactions; all three operations go through it.
   */
  public final RoomDatabase __db;

  /**
   * INSERT OR REPLACE: a User whose employeeNo already exists replaces that row, while one with a
   * new number adds a second row, of which getUser still reads only the first.
   */
  public final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  /**
   * Compiled once and shared; each use must acquire it and release it afterwards, as deleteAll
   * does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user` (`employeeNo`,`employeeName`,`employeeJobName`,`ATTNDNC_MOBILE_TYP`,`employeePassword`,`MOBILE_ATTNDNC_SYNC`,`MOBILE_CPTR_IMG_TYP`,`ATTNDNC_TIMEZONE`,`USE_ATTNDC_LOC`,`DataRepository`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Bind positions 1 to 10 follow the column order in the INSERT statement above; reordering
        // one requires reordering the other. Null strings are bound as SQL NULL, which only the
        // NOT NULL employeeNo column refuses.
        if (value.employeeNumber == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.employeeNumber);
        }
        if (value.employeeName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.employeeName);
        }
        if (value.jobName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.jobName);
        }
        if (value.moduleNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.moduleNo);
        }
        if (value.password == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.password);
        }
        if (value.mobileAttendanceSync == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.mobileAttendanceSync);
        }
        if (value.mobileCaptureImageType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.mobileCaptureImageType);
        }
        if (value.timezone == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.timezone);
        }
        if (value.useAttendanceLocation == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.useAttendanceLocation);
        }
        if (value.dataRepository == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.dataRepository);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM user";
        return query;
      }
    };
  }

  @Override
  public void insert(User obj) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released only after it ends, in finally, so it is
    // returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public User getUser() {
    final String _sql = "SELECT * FROM user";
    // Zero bound arguments; the pooled query object is given back in finally after the cursor
    // closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so the order of SELECT * does not matter, and a missing column
      // throws instead of reading the wrong one.
      final int _cursorIndexOfEmployeeNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeNo");
      final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
      final int _cursorIndexOfJobName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeJobName");
      final int _cursorIndexOfModuleNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTNDNC_MOBILE_TYP");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "employeePassword");
      final int _cursorIndexOfMobileAttendanceSync = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_ATTNDNC_SYNC");
      final int _cursorIndexOfMobileCaptureImageType = CursorUtil.getColumnIndexOrThrow(_cursor, "MOBILE_CPTR_IMG_TYP");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "ATTNDNC_TIMEZONE");
      final int _cursorIndexOfUseAttendanceLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "USE_ATTNDC_LOC");
      final int _cursorIndexOfDataRepository = CursorUtil.getColumnIndexOrThrow(_cursor, "DataRepository");
      final User _result;
      // Rows past the first are ignored; with no rows the result is null.
      if(_cursor.moveToFirst()) {
        // new User() starts with timezone "0", but the cursor value below replaces it, so a NULL
        // stored timezone reads back as null rather than "0".
        _result = new User();
        _result.employeeNumber = _cursor.getString(_cursorIndexOfEmployeeNumber);
        _result.employeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        _result.jobName = _cursor.getString(_cursorIndexOfJobName);
        _result.moduleNo = _cursor.getString(_cursorIndexOfModuleNo);
        _result.password = _cursor.getString(_cursorIndexOfPassword);
        _result.mobileAttendanceSync = _cursor.getString(_cursorIndexOfMobileAttendanceSync);
        _result.mobileCaptureImageType = _cursor.getString(_cursorIndexOfMobileCaptureImageType);
        _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
        _result.useAttendanceLocation = _cursor.getString(_cursorIndexOfUseAttendanceLocation);
        _result.dataRepository = _cursor.getString(_cursorIndexOfDataRepository);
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
