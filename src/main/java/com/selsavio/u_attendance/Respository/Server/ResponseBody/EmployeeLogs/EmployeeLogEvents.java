/*
 * One attendance log entry; the date, the time and the function button arrive as separate strings
 * and are not parsed here.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;

public class EmployeeLogEvents {
    @SerializedName(value = "ATTNDNC_DATE")
    public String date;

    @SerializedName(value = "ATTNDNC_TIME")
    public String time;

    @SerializedName(value = "FP_FUNC_BTN")
    public String funcButton;
}
