/*
 * Listener for an employee-logs server result. Its success path casts the delivered data to
 * EmployeeLogsResponse and fails with ClassCastException on any other type.
 */
package com.selsavio.u_attendance.Respository.DataProviders.DashBoard;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.EmployeeLogs.EmployeeLogsResponse;

public class DashBoardProvider$2 implements OnDataProviderResponseListener {
  @Override
  public void onResponse(Object data) {
    EmployeeLogsResponse res = (EmployeeLogsResponse)data;
    throw null;
  }
  
  @Override
  public void onError(Result error) {
    throw null;
  }
}
