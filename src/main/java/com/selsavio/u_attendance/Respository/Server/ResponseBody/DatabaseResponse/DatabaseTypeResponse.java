/*
 * Gson target for the "Data" object of a database reply, holding two strings read from the
 * DatabaseType and DataRepository keys.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse;

import com.google.gson.annotations.SerializedName;

public class DatabaseTypeResponse {

    @SerializedName("DatabaseType")
    public String databaseType;
    @SerializedName("DataRepository")
    public String dataRepository;

}
