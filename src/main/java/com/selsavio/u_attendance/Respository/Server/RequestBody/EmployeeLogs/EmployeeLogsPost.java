package com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps an EmployeeLogsValue under the single top-level JSON key "Value".
 */
public class EmployeeLogsPost {
    @SerializedName("Value")
    public EmployeeLogsValue value;
}
