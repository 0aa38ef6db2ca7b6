/*
 * Common unit, year and language parameters that every request value inherits, serialized by Gson
 * under the server's field names.
 */
package com.selsavio.u_attendance.Respository.Server.RequestBody.Base;

import com.google.gson.annotations.SerializedName;

public class Value {
    @SerializedName("UNT_NO")
    public String unitNumber;

    @SerializedName("YR_NO")
    public String yearNumber;

    @SerializedName("P_LNG_NO")
    public String languageNumber;
}
