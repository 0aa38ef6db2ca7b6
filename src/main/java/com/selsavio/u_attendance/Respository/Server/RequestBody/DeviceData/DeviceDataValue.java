/*
 * Gson-serialized device parameters: the current and previous mobile serial, GPS coordinates as
 * strings and the device id, added to the inherited unit, year and language.
 */
package com.selsavio.u_attendance.Respository.Server.RequestBody.DeviceData;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Base.Value;

public class DeviceDataValue extends Value {
    @SerializedName("P_MOBILE_SRL")
    public String mobileSerial;

    @SerializedName("P_OLD_MOBILE_SRL")
    public String oldMobileSerial;

    @SerializedName("P_GPS_LATTUD")
    public String latitude;

    @SerializedName("P_GPS_LNGTUD")
    public String longitude;

    @SerializedName("P_DEVICE_ID")
    public String deviceId;
}
