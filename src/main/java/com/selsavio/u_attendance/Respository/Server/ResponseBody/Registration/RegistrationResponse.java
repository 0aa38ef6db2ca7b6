/*
 * Registration reply: the inherited Result status plus a RegistrationResponseModel parsed from the
 * "Data" object.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;

public class RegistrationResponse extends ResponseObject {
    @SerializedName("Data")
    public RegistrationResponseModel data;
}
