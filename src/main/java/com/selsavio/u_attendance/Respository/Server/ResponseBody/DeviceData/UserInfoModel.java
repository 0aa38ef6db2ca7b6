/*
 * Employee details received from the server, mapped by Gson from upper-case JSON keys such as
 * EMP_NO and CNFRM_FLG onto readable field names; every value is kept as a string, flags included.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData;

import com.google.gson.annotations.SerializedName;

public class UserInfoModel {
    @SerializedName("EMP_NM")
    public String name;

    @SerializedName("EMP_NO")
    public String employeeNo;

    @SerializedName(value = "DataRepository")
    public String dataRepository;

    @SerializedName(value = "EMP_JOB_NM")
    public String jobName;

    @SerializedName(value = "CNFRM_FLG")
    public String confirmFlag;

    @SerializedName(value = "ATTNDNC_MOBILE_TYP")
    public String attendanceMobileType;
}
