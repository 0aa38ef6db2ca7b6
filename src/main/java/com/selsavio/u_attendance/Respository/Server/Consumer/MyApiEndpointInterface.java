/*
 * Retrofit interface for the attendance service. Each method returns a Call that the caller
 * executes or enqueues, with annotated paths resolved against the base URL that the consumer is
 * built with. Request objects are serialised as the JSON body of the POST operations.
 */
package com.selsavio.u_attendance.Respository.Server.Consumer;

import com.selsavio.u_attendance.Respository.Server.RequestBody.DeviceData.DeviceRequestData;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeAttendance.EmployeeAttendancePost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.EmployeeLogs.EmployeeLogsPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.LoginManual.LoginPost;
import com.selsavio.u_attendance.Respository.Server.RequestBody.Registration.RegisterPost;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DatabaseResponse.DatabaseResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.DeviceData.UserInfoResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.GmtTimeResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Login.LoginResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Registration.RegistrationResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The attendance service's operations, relative to the stored server and service path.
 */
public interface MyApiEndpointInterface {
    @POST("GetUserInfo")
    Call<UserInfoResponse> getUserInfo(@Body DeviceRequestData data);

    /**
     * A GET with no body or parameters; the response lists the database types to choose from.
     */
    @GET("GetDataRepositoryDatabaseTypes")
    Call<DatabaseResponse> GetDataRepositoryDatabaseTypes();

    @POST("LoginManual")
    Call<LoginResponse> loginManual(@Body LoginPost post);

    @POST("RegisterUser")
    Call<RegistrationResponse> registerUser(@Body RegisterPost post);

    @POST("GetEmployeeLogs")
    Call<EmployeeLogsResponse> getEmployeeLogs(@Body EmployeeLogsPost post);

    /**
     * Replies with the shared ResponseObject rather than an operation-specific type.
     */
    @POST("SaveEmpAttendance")
    Call<ResponseObject> saveEmpAttendance(@Body EmployeeAttendancePost post);

    @GET
    Call<GmtTimeResponse> getGmtTime(@Url String url);
}
