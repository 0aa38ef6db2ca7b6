package com.selsavio.u_attendance.Respository.Server.RequestBody.Registration;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a RegisterValue under the single top-level JSON key "Value".
 */
public class RegisterPost {
    @SerializedName("Value")
    public RegisterValue value;
}
