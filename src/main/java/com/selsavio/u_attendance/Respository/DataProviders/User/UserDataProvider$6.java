package com.selsavio.u_attendance.Respository.DataProviders.User;

import com.selsavio.u_attendance.Respository.Server.Consumer.OnDataProviderResponseListener;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.ResponseObject;
import com.selsavio.u_attendance.Respository.Server.ResponseBody.Base.Result;

/**
 * Passes generic replies on to the caller's listener. Errors go through unchanged.
 */
public class UserDataProvider$6 implements OnDataProviderResponseListener {
  public final OnDataProviderResponseListener listener;

  public UserDataProvider$6(UserDataProvider provider, OnDataProviderResponseListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void onResponse(Object data) {
    // Any type other than ResponseObject throws ClassCastException here, not further on in the
    // caller.
    ResponseObject res = (ResponseObject)data;
    this.listener.onResponse(res);
  }
  
  @Override
  public void onError(Result error) {
    this.listener.onError(error);
  }
}
