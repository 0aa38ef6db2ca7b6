/*
 * Gson target holding one string read from the currentDateTime key; unlike the other replies, it
 * has no Result block.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody;

import com.google.gson.annotations.SerializedName;

public class GmtTimeResponse{
	@SerializedName("currentDateTime")
	public String currentDateTime;
}
