/*
 * Wraps an EmployeeAttendanceValue under the single top-level JSON key "Value".
 */
package com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance;

import com.google.gson.annotations.SerializedName;

public class EmployeeAttendancePost {
    @SerializedName("Value")
    public EmployeeAttendanceValue value;
}
