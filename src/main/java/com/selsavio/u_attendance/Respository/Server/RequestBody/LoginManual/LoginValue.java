package com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

public class LoginValue extends Value {
    @SerializedName("P_MOBILE_SRL")
    public String mobileSerial;

    @SerializedName("P_EMP_NO")
    public String employeeNumber;

    @SerializedName("P_EMP_PSWRD")
    public String password;
}
