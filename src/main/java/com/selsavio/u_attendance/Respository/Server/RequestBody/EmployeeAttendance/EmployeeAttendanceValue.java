package com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

/**
 * Parameters for posting one attendance entry: employee, date and time, GPS position, location,
 * function button and an image, all as strings, plus the inherited unit, year and language.
 */
public class EmployeeAttendanceValue extends Value {
    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_ATTNDNC_DATE")
    public String attendanceDate;

    @SerializedName("P_ATTNDNC_TIME")
    public String attendanceTime;

    @SerializedName("P_GPS_LNGTUD")
    public String gpsLongitude;

    @SerializedName("P_GPS_LATTUD")
    public String gpsLatitude;

    @SerializedName("P_LOC_NO")
    public String locationNumber;

    @SerializedName("P_FP_FUNC_BTN")
    public String fingerprintButton;

    /**
     * This key has no P_ prefix like the others; Gson uses the annotation, so the Java field can
     * be renamed but the key must stay exact.
     */
    @SerializedName("ImageValue")
    public String imageValue;
}
