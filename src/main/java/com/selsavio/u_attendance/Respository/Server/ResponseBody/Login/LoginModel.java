/*
 * Login payload from the server: employee identity, job name, timezone and mobile attendance type
 * as strings, plus a LOC_CONFIG object parsed straight into the local-database Locations model.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Login;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations.Locations;

public class LoginModel {

    /**
     * Gson fills this object by matching the JSON object's keys to the fields of Locations.
     */
    @SerializedName("LOC_CONFIG")
    public Locations locationConfig;

    @SerializedName("EMP_NM")
    public String name;

    @SerializedName("EMP_NO")
    public String employeeNo;

    @SerializedName(value = "DataRepository")
    public String dataRepository;

    @SerializedName(value = "ATTNDNC_TIMEZONE")
    public String timezone;

    @SerializedName(value = "EMP_JOB_NM")
    public String jobName;

    @SerializedName(value = "ATTNDNC_MOBILE_TYP")
    public String attendanceMobileType;
}
