/*
 * Server reply pairing the inherited Result status with a UserInfoModel parsed from the "Data"
 * object.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;

public class UserInfoResponse extends ResponseObject {
    @SerializedName("Data")
    public UserInfoModel data;
}
