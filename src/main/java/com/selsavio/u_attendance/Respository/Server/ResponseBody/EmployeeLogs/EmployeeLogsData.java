/*
 * Wraps the "Events" JSON array as a list of EmployeeLogEvents entries.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeLogsData {
    @SerializedName("Events")
    public List<EmployeeLogEvents> events;

}
