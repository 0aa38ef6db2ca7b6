package com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

/**
 * Filter parameters for fetching an employee's logs: date range, type, status and log id, plus the
 * inherited unit, year and language.
 */
public class EmployeeLogsValue extends Value {
    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_F_DATE")
    public String fromDate;

    @SerializedName("P_T_DATE")
    public String toDate;

    @SerializedName("P_TYP_ID")
    public String typeId;

    @SerializedName("P_STATUS_ID")
    public String statusId;

    @SerializedName("P_LOG_ID")
    public String logId;

    /**
     * Serialized under P_FP_FUNC_BTN, the same key that the attendance and registration values
     * name fingerprintButton.
     */
    @SerializedName("P_FP_FUNC_BTN")
    public String eventType;
}
