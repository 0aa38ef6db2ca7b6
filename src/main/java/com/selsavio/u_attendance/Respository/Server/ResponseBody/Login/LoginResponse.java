/*
 * Login reply: the inherited Result status plus a LoginModel parsed from the "Data" object.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Login;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;

public class LoginResponse extends ResponseObject {
    @SerializedName("Data")
    public LoginModel data;
}
