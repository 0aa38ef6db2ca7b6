package com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

/**
 * Credentials and device context for a manual login: mobile serial, employee number and password,
 * client id, login type and mode, device id and GPS position, plus the inherited fields.
 */
public class LoginValue extends Value {
    @SerializedName("P_MOBILE_SRL")
    public String mobileSerial;

    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_EMP_PSWRD")
    public String password;

    @SerializedName("P_CLIENT_ID")
    public String clientId;

    /**
     * loginType and loginMode are free strings here; nothing in this class limits their values.
     */
    @SerializedName("P_LOGIN_TYP")
    public String loginType;

    @SerializedName("P_LOGIN_MODE")
    public String loginMode;

    @SerializedName("P_DEVICE_ID")
    public String deviceId;

    @SerializedName("P_GPS_LATTUD")
    public String latitude;

    @SerializedName("P_GPS_LNGTUD")
    public String longitude;
}
