/*
 * Server reply whose "Data" object carries the database type and repository strings, alongside the
 * inherited Result status.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse;

import com.google.gson.annotations.SerializedName;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;

public class DatabaseResponse extends ResponseObject {
	@SerializedName("Data")
	public DatabaseTypeResponse data;
}
