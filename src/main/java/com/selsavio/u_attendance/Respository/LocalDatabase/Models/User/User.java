/*
 * Room entity for the user table, keyed by the non-null employee number. Each public field maps to
 * one column, several under server-style names, and UserDao_Impl binds and reads them by those
 * names.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.User;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "user")
public class User {

    @NonNull
    @PrimaryKey
    @ColumnInfo(name = "employeeNo")
    public String employeeNumber;

    public String employeeName;

    @ColumnInfo(name = "employeeJobName")
    public String jobName;

    @ColumnInfo(name = "ATTNDNC_MOBILE_TYP")
    public String moduleNo;

    @ColumnInfo(name = "employeePassword")
    public String password;

    @ColumnInfo(name = "MOBILE_ATTNDNC_SYNC")
    public String mobileAttendanceSync;

    @ColumnInfo(name = "MOBILE_CPTR_IMG_TYP")
    public String mobileCaptureImageType;

    /**
     * Offset from GMT in whole hours; a user saved without one keeps "0", no offset.
     */
    @ColumnInfo(name = "ATTNDNC_TIMEZONE")
    public String timezone = "0";

    @ColumnInfo(name = "USE_ATTNDC_LOC")
    public String useAttendanceLocation;

    @ColumnInfo(name = "DataRepository")
    public String dataRepository;

}
