package com.selsavio.u_attendance.Respository.DataProviders.DashBoard;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;

/**
 * Passes employee log replies on to the caller's listener. Errors pass through unchanged.
 */
public class DashBoardProvider$1 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public DashBoardProvider$1(DashBoardProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than EmployeeLogsResponse throws ClassCastException here, not in the caller.
    EmployeeLogsResponse res = (EmployeeLogsResponse)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}
