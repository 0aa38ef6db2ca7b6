/*
 * Serves dashboard data through a single static provider instance and two callback classes.
 * EmployeeLogsCallback passes an employee-logs result straight on to the caller's listener.
 * GmtTimeCallback turns a Retrofit call result into the same listener protocol: a successful
 * status goes to onResponse, and any HTTP error or call failure goes to onError with a Result
 * carrying a message.
 */
package com.selsavio.u_attendance.Respository.DataProviders.DashBoard;

import com.selsavio.u_attendance.Respository.DataProviders.Base.BaseDataProvider;
import com.selsavio.u_attendance.Respository.LocalDatabase.Models.BaseDao.BaseDao;
import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.GmtTimeResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardProvider extends BaseDataProvider<BaseDao> {

    /**
     * Created when the class is first loaded, so it picks up App.applicationContext as it is at
     * that moment.
     */
    public static DashBoardProvider instance = new DashBoardProvider();

    public static class EmployeeLogsCallback implements OnDataProviderResponseListener {
        public final OnDataProviderResponseListener listener;

        public EmployeeLogsCallback(DashBoardProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Object data) {
            // Casting first makes a wrongly typed payload fail here with ClassCastException rather
            // than inside the caller's listener.
            EmployeeLogsResponse res = (EmployeeLogsResponse)data;
            this.listener.onResponse(res);
        }

        @Override
        public void onError(Result error) {
            this.listener.onError(error);
        }
    }

    public static class GmtTimeCallback implements Callback<GmtTimeResponse> {
        public final OnDataProviderResponseListener listener;

        public GmtTimeCallback(DashBoardProvider provider, OnDataProviderResponseListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResponse(Call<GmtTimeResponse> call, Response<GmtTimeResponse> response) {
            // A successful HTTP status reaches onResponse; the body can still be null, for example on an
            // empty reply. Any other status reaches onError with the status message.
            if (response.isSuccessful()) {
                GmtTimeResponse res = response.body();
                this.listener.onResponse(res);
            } else {
                Result result = new Result();
                // The HTTP reason phrase becomes the error text; the status code itself isn't
                // passed on.
                result.errorMessage = response.message();
                this.listener.onError(result);
            }
        }

        @Override
        public void onFailure(Call<GmtTimeResponse> call, Throwable t) {
            Result result = new Result();
            result.errorMessage = t.getLocalizedMessage();
            this.listener.onError(result);
        }
    }
}
