/*
 * Base for server replies; Gson fills result from the JSON "Result" object.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Base;

import com.google.gson.annotations.SerializedName;

public class ResponseObject {
	@SerializedName("Result")
	public Result result;
}
