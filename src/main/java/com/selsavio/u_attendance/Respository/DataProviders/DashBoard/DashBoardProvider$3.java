/*
 * Listener for a server result. Its success path casts the delivered data to the generic
 * ResponseObject and fails with ClassCastException on any other type.
 */
package com.selsavio.u_attendance.Respository.DataProviders.DashBoard;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;

public class DashBoardProvider$3 implements OnDataProviderResponseListener {
  @Override
  public void onResponse(Object data) {
    ResponseObject res = (ResponseObject)data;
    throw null;
  }
  
  @Override
  public void onError(Result error) {
    throw null;
  }
}
