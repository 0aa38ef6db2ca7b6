package com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a LoginValue under the single top-level JSON key "Value".
 */
public class LoginPost {
    @SerializedName("Value")
    public LoginValue value;
}
