/*
 * Row of the Locations table, also read from JSON through the SerializedName keys; isSelected is
 * stored as INTEGER 1 or 0.
 */
package com.selsavio.u_attendance.Respository.LocalDatabase.Models.Locations;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity
public class Locations {

    /**
     * Defaults to 1, so rows inserted without setting id replace one another under INSERT OR
     * REPLACE.
     */
    @NonNull
    @PrimaryKey
    public int id = 1;

    @SerializedName("CONN_TYP")
    public String CONN_TYP;

    @SerializedName("GPS_LATITD_Y")
    public String GPS_LATITD_Y;

    @SerializedName("GPS_LNGITD_X")
    public String GPS_LNGITD_X;

    @SerializedName("LOC_NETWRK_IP")
    public String LOC_NETWRK_IP;

    @SerializedName("ALLW_DSTNC_GPS")
    public String ALLW_DSTNC_GPS;

    public boolean isSelected;

}
