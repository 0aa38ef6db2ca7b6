/*
 * Status block of a server reply; the field initializers stay when the JSON omits ErrMsg or ErrNo.
 */
package com.selsavio.u_attendance.Respository.Server.ResponseBody.Base;

import com.google.gson.annotations.SerializedName;

public class Result {
	@SerializedName("ErrMsg")
	public String errorMessage = "";

	@SerializedName("ErrNo")
	public int errorCode = -1;
}
