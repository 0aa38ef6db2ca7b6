/*
 * Wraps a DeviceDataValue under the single top-level JSON key "Value".
 */
package com.selsavio.u_attendance.Respository.Server.RequestBody.DeviceData;

import com.google.gson.annotations.SerializedName;

public class DeviceRequestData {
    @SerializedName("Value")
    public DeviceDataValue value;
}
