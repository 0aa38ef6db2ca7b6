/*
 * Server reply whose "Data" object holds the event list, next to the inherited Result status.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;

public class EmployeeLogsResponse extends ResponseObject {
    @SerializedName("Data")
    public EmployeeLogsData data;
}
