package com.selsavio.u_attendance.Respository.Server.RequestBody.Registration;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

/**
 * Fields sent to register an employee on a device: number, name, job, mobile serial, password,
 * serial flag and function button, plus the inherited fields.
 */
public class RegisterValue extends Value {

    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_EMP_NM")
    public String employeeName;

    /**
     * EMP_JOB_NM and DVC_SRL_FLG carry no P_ prefix; the annotations, not the field names, fix the
     * JSON keys.
     */
    @SerializedName("EMP_JOB_NM")
    public String jobName;

    @SerializedName("P_MOBILE_SRL")
    public String mobileSerial;

    @SerializedName("P_EMP_PSWRD")
    public String password;

    @SerializedName("DVC_SRL_FLG")
    public String deviceSerialFlag;

    @SerializedName("P_FP_FUNC_BTN")
    public String fingerprintButton;
}
