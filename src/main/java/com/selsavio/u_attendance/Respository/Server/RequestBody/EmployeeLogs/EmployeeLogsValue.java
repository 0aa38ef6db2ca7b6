package com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

public class EmployeeLogsValue extends Value {
    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_F_DATE")
    public String fromDate;

    @SerializedName("P_T_DATE")
    public String toDate;
}
