/*
 * Holds the DVC_SRL_FLG value from a registration reply as a string.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration;

import com.google.gson.annotations.SerializedName;

public class RegistrationResponseModel {
    @SerializedName("DVC_SRL_FLG")
    public String deviceSerialFlag;
}
